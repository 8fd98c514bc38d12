package com.sybenex.android.buff.eventbus

/**
 * Type-only signal; any instance matches subscribe<NotificationBadge>() because no fields exist.
 */
class NotificationBadge

//알림 새로고침
