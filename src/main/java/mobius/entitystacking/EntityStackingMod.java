package mobius.entitystacking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's id and its logger. */
public final class EntityStackingMod {
	public static final String MOD_ID = "entitystacking";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private EntityStackingMod() {}
}
