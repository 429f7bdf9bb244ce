/* Stand-in for the Getui push SDK's pass-through message (not served): the payload the sender pushed. */
package com.igexin.sdk.message

class GTTransmitMessage(val payload: ByteArray?)
