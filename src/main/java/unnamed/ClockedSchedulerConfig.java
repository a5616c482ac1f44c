/*
 * Immutable holder of a clock and a map of config values keyed by ConfigKey. The constructor
 * rejects null for either, and the class gives value-based equality, hashing and text.
 */
package unnamed;

import java.util.Map;

public final class ClockedSchedulerConfig extends SchedulerConfig {
   public final Clock clock;
   public final Map<ConfigKey, SchedulerConfig.ConfigValue> values;

   public ClockedSchedulerConfig(Clock clock, Map<ConfigKey, SchedulerConfig.ConfigValue> values) {
      if(clock == null) {
         throw new NullPointerException("Null clock");
      } else {
         this.clock = clock;
         if(values == null) {
            throw new NullPointerException("Null values");
         } else {
            this.values = values;
         }
      }
   }

   @Override
   public Clock getClock() {
      return this.clock;
   }

   @Override
   public Map<ConfigKey, SchedulerConfig.ConfigValue> getValues() {
      return this.values;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      // Any SchedulerConfig with an equal clock and equal values counts as equal, not only this
      // class.
      if(other instanceof SchedulerConfig) {
         SchedulerConfig config = (SchedulerConfig)other;
         return this.clock.equals(config.getClock()) && this.values.equals(config.getValues());
      }
      return false;
   }

   @Override
   public int hashCode() {
      // Folds both hashes with the multiplier 1000003, as (clock ^ 1000003) * 1000003 XOR the
      // map's hash, so equal configs hash alike.
      int hash = (this.clock.hashCode() ^ 1000003) * 1000003;
      return this.values.hashCode() ^ hash;
   }

   @Override
   public String toString() {
      return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
   }
}
