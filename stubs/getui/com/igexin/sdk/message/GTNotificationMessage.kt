/* Stand-in for the Getui push SDK's notification message (not served); the app reads nothing from it. */
package com.igexin.sdk.message

class GTNotificationMessage
