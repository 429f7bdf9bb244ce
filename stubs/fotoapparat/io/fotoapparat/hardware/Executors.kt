/* Stand-in for Fotoapparat's frame executor (io.fotoapparat, which no registry serves): preview frames are handed to their callbacks on one background thread. */
package io.fotoapparat.hardware

import java.util.concurrent.Executor
import java.util.concurrent.Executors

val frameProcessingExecutor: Executor = Executors.newSingleThreadExecutor()
