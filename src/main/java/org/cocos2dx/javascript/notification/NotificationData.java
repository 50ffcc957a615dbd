/*
 * Holds the three texts that one scheduled notification shows. NotificationUtil passes null as the
 * subtitle, so subTitle may be null.
 */
package org.cocos2dx.javascript.notification;

/**
 * What one local notification shows.
 */
class NotificationData {
    final String title;
    final String subTitle;
    final String content;

    NotificationData(String title, String subTitle, String content) {
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
    }
}
