/*
 * Callback that receives a virtual-environment verdict together with a reason text.
 */
package com.obdano.virtual_env_checker.core

public interface VirtualEnvCheckedListener {
	fun onChecked(virtual: Boolean, reason: String)
}
