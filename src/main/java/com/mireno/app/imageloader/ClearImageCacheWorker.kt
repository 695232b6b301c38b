package com.mireno.app.imageloader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import coil.Coil

class ClearImageCacheWorker(
  context: Context,
  workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

  // The disk cache of the app's image loader, which the application hands to Coil.
  private val diskCache get() = Coil.imageLoader(applicationContext).diskCache

  override suspend fun doWork(): Result {
    diskCache?.clear()
    return Result.success()
  }
}
