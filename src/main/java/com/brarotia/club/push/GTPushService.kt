/*
 * Declares the app's own service class by subclassing the push SDK's PushService unchanged.
 */
package com.brarotia.club.push

import com.igexin.sdk.PushService

class GTPushService : PushService()
