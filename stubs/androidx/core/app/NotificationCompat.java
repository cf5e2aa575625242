// Stand-in for AndroidX Core's NotificationCompat: build() hands on to the framework's Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public final class NotificationCompat {

    public static final class Builder {
        private final Notification mNotification = new Notification();
        private PendingIntent mContentIntent;
        public final Context context;
        public final String channelId;
        public BigTextStyle style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setSmallIcon(int icon) {
            mNotification.icon = icon;
            return this;
        }

        public Builder setVibrate(long[] pattern) {
            mNotification.vibrate = pattern;
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            setFlag(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            mContentIntent = intent;
            return this;
        }

        public Builder setContent(RemoteViews views) {
            mNotification.contentView = views;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
            return this;
        }

        private void setFlag(int mask, boolean value) {
            if (value) {
                mNotification.flags |= mask;
            } else {
                mNotification.flags &= ~mask;
            }
        }

        public Builder setStyle(BigTextStyle style) {
            this.style = style;
            return this;
        }

        public Notification build() {
            // Uses the framework's channel constructor, which needs API 26; AndroidX's
            // NotificationCompat also builds on older versions and ignores the channel there.
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(mNotification.icon)
                    .setContentIntent(mContentIntent)
                    .setCustomContentView(mNotification.contentView);
            if (style != null) {
                builder.setStyle(new Notification.BigTextStyle().bigText(style.text));
            }
            Notification notification = builder.build();
            notification.vibrate = mNotification.vibrate;
            notification.flags |= mNotification.flags;
            return notification;
        }
    }

    public static final class BigTextStyle {
        public CharSequence text;

        public BigTextStyle bigText(CharSequence text) {
            this.text = text;
            return this;
        }
    }
}
