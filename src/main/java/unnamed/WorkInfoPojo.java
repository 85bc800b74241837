/*
 * Immutable record of a work item's id, state, output, timing values, constraints, attempt and
 * backoff data, tags and progress. equals, hashCode and toString all cover the same seventeen
 * fields in declaration order, so records whose fields match behave as the same map key.
 */
package unnamed;

import java.util.List;

public final class WorkInfoPojo {
    public final String workId;
    public final ResultType state;
    public final Payload output;
    public final long initialDelay;
    public final long intervalDuration;
    public final long flexDuration;
    public final SettingsRecord constraints;
    public final int runAttemptCount;
    public final SortOrder backoffPolicy;
    public final long backoffDelayDuration;
    public final long lastEnqueueTime;
    public final int periodCount;
    public final int generation;
    public final long nextScheduleTimeOverride;
    public final int stopReason;
    /**
     * tags and progress are stored as the references passed in, so if those lists are mutable,
     * later changes to them also change this record's equality and hash.
     */
    public final List tags;
    public final List progress;

    /**
     * Only id and output are null-checked, through getClass(); the other arguments are stored as
     * given. hashCode dereferences state, constraints, backoffPolicy, tags and progress, and
     * equals dereferences constraints, tags and progress, so these must be non-null for either
     * method to work.
     */
    public WorkInfoPojo(String id, ResultType state, Payload output, long initialDelay, long intervalDuration, long flexDuration, SettingsRecord constraints, int runAttemptCount, SortOrder backoffPolicy, long backoffDelayDuration, long lastEnqueueTime, int periodCount, int generation, long nextScheduleTimeOverride, int stopReason, List tags, List progress) {
        id.getClass();
        output.getClass();
        this.workId = id;
        this.state = state;
        this.output = output;
        this.initialDelay = initialDelay;
        this.intervalDuration = intervalDuration;
        this.flexDuration = flexDuration;
        this.constraints = constraints;
        this.runAttemptCount = runAttemptCount;
        this.backoffPolicy = backoffPolicy;
        this.backoffDelayDuration = backoffDelayDuration;
        this.lastEnqueueTime = lastEnqueueTime;
        this.periodCount = periodCount;
        this.generation = generation;
        this.nextScheduleTimeOverride = nextScheduleTimeOverride;
        this.stopReason = stopReason;
        this.tags = tags;
        this.progress = progress;
    }

    /**
     * state and backoffPolicy are compared by identity with ==, workId and output go through
     * DbConverters.areEqual, and constraints, tags and progress use equals. Primitive fields
     * compare by value, and evaluation stops at the first difference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkInfoPojo)) {
            return false;
        }
        WorkInfoPojo that = (WorkInfoPojo)other;
        return DbConverters.areEqual(this.workId, that.workId) && this.state == that.state && DbConverters.areEqual(this.output, that.output) && this.initialDelay == that.initialDelay && this.intervalDuration == that.intervalDuration && this.flexDuration == that.flexDuration && this.constraints.equals(that.constraints) && this.runAttemptCount == that.runAttemptCount && this.backoffPolicy == that.backoffPolicy && this.backoffDelayDuration == that.backoffDelayDuration && this.lastEnqueueTime == that.lastEnqueueTime && this.periodCount == that.periodCount && this.generation == that.generation && this.nextScheduleTimeOverride == that.nextScheduleTimeOverride && this.stopReason == that.stopReason && this.tags.equals(that.tags) && this.progress.equals(that.progress);
    }

    /**
     * Folds the fields together with the usual 31 multiplier. Each long is reduced to an int by
     * XORing its high and low halves, as Long.hashCode does: 0x1_0000_0002 gives 1 ^ 2 = 3.
     */
    @Override
    public final int hashCode() {
        int result = this.workId.hashCode();
        result = result * 31 + this.state.hashCode();
        result = result * 31 + this.output.hashCode();
        result = result * 31 + (int)(this.initialDelay ^ this.initialDelay >>> 32);
        result = result * 31 + (int)(this.intervalDuration ^ this.intervalDuration >>> 32);
        result = result * 31 + (int)(this.flexDuration ^ this.flexDuration >>> 32);
        result = result * 31 + this.constraints.hashCode();
        result = result * 31 + this.runAttemptCount;
        result = result * 31 + this.backoffPolicy.hashCode();
        result = result * 31 + (int)(this.backoffDelayDuration ^ this.backoffDelayDuration >>> 32);
        result = result * 31 + (int)(this.lastEnqueueTime ^ this.lastEnqueueTime >>> 32);
        result = result * 31 + this.periodCount;
        result = result * 31 + this.generation;
        result = result * 31 + (int)(this.nextScheduleTimeOverride ^ this.nextScheduleTimeOverride >>> 32);
        result = result * 31 + this.stopReason;
        result = result * 31 + this.tags.hashCode();
        return result * 31 + this.progress.hashCode();
    }

    /**
     * Labels workId as "id" in the output, matching the constructor parameter name.
     */
    @Override
    public final String toString() {
        return "WorkInfoPojo(id=" + this.workId + ", state=" + this.state + ", output=" + this.output + ", initialDelay=" + this.initialDelay + ", intervalDuration=" + this.intervalDuration + ", flexDuration=" + this.flexDuration + ", constraints=" + this.constraints + ", runAttemptCount=" + this.runAttemptCount + ", backoffPolicy=" + this.backoffPolicy + ", backoffDelayDuration=" + this.backoffDelayDuration + ", lastEnqueueTime=" + this.lastEnqueueTime + ", periodCount=" + this.periodCount + ", generation=" + this.generation + ", nextScheduleTimeOverride=" + this.nextScheduleTimeOverride + ", stopReason=" + this.stopReason + ", tags=" + this.tags + ", progress=" + this.progress + ")";
    }
}
