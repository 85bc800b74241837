/*
 * Immutable value holder that pairs a notification ID and a foreground service type with a
 * Notification. Equality, hashing and toString all use exactly these three fields, so equal
 * objects always produce equal hashes.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundInfo {

        public final int mNotificationId;
        public final Notification mNotification;
        public final int mForegroundServiceType;

        public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
            this.mNotificationId = notificationId;
            this.mNotification = notification;
            this.mForegroundServiceType = foregroundServiceType;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && ForegroundInfo.class == obj.getClass()) {
                ForegroundInfo foregroundInfo = (ForegroundInfo) obj;
                if (this.mNotificationId == foregroundInfo.mNotificationId && this.mForegroundServiceType == foregroundInfo.mForegroundServiceType) {
                    // Reached only when both int fields match, so the Notification's own equals
                    // decides the result; this call needs mNotification to be non-null.
                    return this.mNotification.equals(foregroundInfo.mNotification);
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes the two ints as (id * 31 + type) * 31 and adds the notification hash; for
            // example, id 2 and type 1 give (62 + 1) * 31 = 1953 plus that hash.
            return this.mNotification.hashCode() + ((((this.mNotificationId * 31) + this.mForegroundServiceType) * 31));
        }

        @Override
        public String toString() {
            return "ForegroundInfo{mNotificationId=" + this.mNotificationId + ", mForegroundServiceType=" + this.mForegroundServiceType + ", mNotification=" + this.mNotification + '}';
        }
    }
