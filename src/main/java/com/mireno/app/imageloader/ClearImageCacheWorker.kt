package com.mireno.app.imageloader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class ClearImageCacheWorker(
  context: Context,
  workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

  // Never assigned, so reading it in doWork always fails.
  private lateinit var diskCache: Any

  override suspend fun doWork(): Result {
    diskCache
    TODO()
  }
}
