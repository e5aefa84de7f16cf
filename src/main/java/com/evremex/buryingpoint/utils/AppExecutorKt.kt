package com.evremex.buryingpoint.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val IO_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()

// Runs the given block on the shared single background thread.
fun runOnIoThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}
