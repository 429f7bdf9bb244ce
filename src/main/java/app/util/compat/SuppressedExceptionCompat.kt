package app.util.compat

import af.a_2

open class SuppressedExceptionCompat : a_2() {
    /**
     * On SDK 19 or higher, or when the version can't be read, the exception is attached to cause
     * as suppressed. Older devices use the base behaviour.
     */
    override fun a(cause: Throwable, exception: Throwable) {
        when {
            isSdkAtLeast(19) -> {
                cause.addSuppressed(exception)
            }

            else -> {
                super.a(cause, exception)
            }
        }
    }

    // An unknown SDK version is treated as new enough
    private fun isSdkAtLeast(sdkVersion: Int): Boolean {
        return SdkVersionHolder.sdkVersion?.let { deviceSdkVersion ->
            deviceSdkVersion >= sdkVersion
        }?:let {
            true
        }
    }

    private object SdkVersionHolder {
        // Read by reflection so this also works off Android; non-positive values count as unknown
        @JvmField
        val sdkVersion: Int? = run {
            try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            } catch (e: Throwable) {
                null
            }?.takeIf { it > 0 }
        }
    }
}
