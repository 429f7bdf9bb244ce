/* Stand-in for the Getui push SDK's command result message (not served); the app reads nothing from it. */
package com.igexin.sdk.message

class GTCmdMessage
