/*
 * Works out, on the client, which nearby entities sit stacked on one another, picks one of each
 * stack to carry a count and marks the rest as suppressed. Each update scans a box reaching 64
 * blocks beyond the player, buckets eligible entities by type and block, then clusters each bucket
 * greedily by horizontal distance from a seed. Results are built in fresh collections and then
 * swapped into two volatile fields, which the query methods read without locking.
 */
package mobius.entitystacking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import mobius.entitystacking.config.StackingConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;
import net.minecraft.world.phys.AABB;

public class EntityStackDetector {

    public static final EntityStackDetector INSTANCE = new EntityStackDetector();

    /**
     * Largest allowed offset from the seed on X and on Z separately, in blocks; Y is only matched
     * through the shared block.
     */
    private static final double STACK_THRESHOLD = 0.5;
    public static final double MAX_LABEL_DIST_SQ = 64.0 * 64.0;

    /**
     * Replaced whole on each update rather than changed in place, so a reader on another thread
     * sees a complete set.
     */
    private volatile Set<UUID> suppressedEntities = Set.of();
    private volatile Map<UUID, Integer> stackCounts = Map.of();

    /**
     * Entities close together but on either side of a block boundary get different keys and never
     * stack.
     */
    private record StackKey(EntityType<?> type, BlockPos pos) {}

    public void update(ClientLevel world, LocalPlayer player) {
        StackingConfig cfg = StackingConfig.get();
        AABB searchBox = player.getBoundingBox().inflate(64);
        // With the master switch off nothing is a candidate, so no stacks are left.
        List<Entity> candidates = world.getEntitiesOfClass(Entity.class, searchBox,
                e -> cfg.modEnabled && isEligible(e) && !e.isRemoved() && cfg.isTypeAllowed(idOf(e)));

        Map<StackKey, List<Entity>> byTypeAndBlock = new HashMap<>();
        for (Entity e : candidates) {
            // Coordinates are floored, so x 3.9 and x 4.1 land in blocks 3 and 4.
            BlockPos bp = BlockPos.containing(e.getX(), e.getY(), e.getZ());
            StackKey key = new StackKey(e.getType(), bp);
            byTypeAndBlock.computeIfAbsent(key, k -> new ArrayList<>()).add(e);
        }

        Set<UUID> newSuppressed = new HashSet<>();
        Map<UUID, Integer> newCounts = new HashMap<>();

        for (List<Entity> group : byTypeAndBlock.values()) {
            if (group.size() < 2) continue;
            List<Entity> remaining = new ArrayList<>(group);
            // The first remaining entity seeds a cluster, and anything within 0.5 of the seed
            // itself joins it; with the seed at x 0 and others at 0.4 and 0.8, only 0.4 joins and
            // 0.8 waits for a later pass, while a single leftover is never stacked.
            while (remaining.size() >= 2) {
                Entity seed = remaining.remove(0);
                List<Entity> cluster = new ArrayList<>();
                cluster.add(seed);
                Iterator<Entity> it = remaining.iterator();
                while (it.hasNext()) {
                    Entity other = it.next();
                    if (other.getType() != seed.getType()) continue;
                    double dx = Math.abs(other.getX() - seed.getX());
                    double dz = Math.abs(other.getZ() - seed.getZ());
                    if (dx <= STACK_THRESHOLD && dz <= STACK_THRESHOLD) {
                        cluster.add(other);
                        it.remove();
                    }
                }

                // A cluster smaller than its type's threshold is dropped, and the loop moves on to the rest.
                if (cluster.size() < cfg.thresholdFor(idOf(seed))) continue;

                // The representative is the member nearest the cluster's X/Z centroid; for x 0,
                // 0.2 and 0.4 the centroid is 0.2, so the middle one is chosen.
                double cx = 0;
                double cz = 0;
                for (Entity e : cluster) {
                    cx += e.getX();
                    cz += e.getZ();
                }
                cx /= cluster.size();
                cz /= cluster.size();

                Entity representative = null;
                double minDist = Double.MAX_VALUE;
                for (Entity e : cluster) {
                    double dx = e.getX() - cx;
                    double dz = e.getZ() - cz;
                    double d = dx * dx + dz * dz;
                    // Strict comparison keeps the earlier entity when two are equally near.
                    if (d < minDist) {
                        minDist = d;
                        representative = e;
                    }
                }

                if (representative == null) continue;

                // The representative carries the full cluster size and every other member is
                // hidden behind it.
                newCounts.put(representative.getUUID(), cluster.size());
                for (Entity e : cluster) {
                    if (!e.getUUID().equals(representative.getUUID())) {
                        newSuppressed.add(e.getUUID());
                    }
                }
            }
        }

        // Both snapshots are unmodifiable, so callers cannot change state between updates.
        suppressedEntities = Collections.unmodifiableSet(newSuppressed);
        stackCounts = Collections.unmodifiableMap(newCounts);
    }

    public boolean isSuppressed(UUID uuid) {
        return suppressedEntities.contains(uuid);
    }

    public boolean isRepresentative(UUID uuid) {
        return stackCounts.containsKey(uuid);
    }

    public int getStackCount(UUID uuid) {
        // Any entity that is not a representative, suppressed ones included, reports a count of 1.
        return stackCounts.getOrDefault(uuid, 1);
    }

    private static String idOf(Entity entity) {
        // Gives the namespaced registry id, which the config uses to match types and thresholds.
        return EntityType.getKey(entity.getType()).toString();
    }

    /**
     * Minecarts, boats and armor stands are eligible even though they are not living entities.
     */
    private boolean isEligible(Entity entity) {
        if (entity instanceof AbstractMinecart) return true;
        if (entity instanceof AbstractBoat) return true;
        if (entity instanceof ArmorStand) return true;
        // Living entities count, except the local player
        return entity instanceof LivingEntity && !(entity instanceof LocalPlayer);
    }
}
