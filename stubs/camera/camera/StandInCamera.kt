/*
 * Stand-in for the device's camera, for the tests (Robolectric has no camera, and CameraX's own fakes,
 * androidx.camera:camera-testing, are not served). A test installs it as CameraX's camera backend with
 * ProcessCameraProvider.configureInstance ([install]); the app's own CameraX code then finds a back and a front
 * camera, binds its Preview and ImageCapture to them as on a device, and each picture it takes is a small JPEG
 * that CameraX's own capture pipeline saves where the app asked. It shows no preview and has no flash, zoom or focus.
 */
package camera

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

object StandInCamera {

    /** The size of every stream and picture. */
    val SIZE = Size(640, 480)

    /** The reader that ImageCapture made last: the pictures go there. */
    private var reader: Reader? = null

    /** Makes this the camera of the process's CameraX (a camera that CameraX already started is shut down first). */
    fun install() {
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS)
        ProcessCameraProvider.configureInstance(
            CameraXConfig.Builder()
                .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory() }
                .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
                .setUseCaseConfigFactoryProvider { UseCaseConfigs }
                .build()
        )
    }

    /** A JPEG of [size], as a camera's sensor gives it. */
    private fun jpeg(size: Size): ByteArray = ByteArrayOutputStream().also { out ->
        val image = BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until size.width) for (y in 0 until size.height) image.setRGB(x, y, (x * 255 / size.width) shl 16 or (y * 255 / size.height))
        ImageIO.write(image, "jpg", out)
    }.toByteArray()

    private class Factory : CameraFactory {
        private val cameras = mapOf("0" to Camera("0", CameraSelector.LENS_FACING_BACK), "1" to Camera("1", CameraSelector.LENS_FACING_FRONT))

        override fun getCamera(cameraId: String): CameraInternal = cameras.getValue(cameraId)
        override fun getAvailableCameraIds(): Set<String> = cameras.keys
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> =
            ConstantObservable.withValue(cameras.keys.map { CameraIdentifier.create(it) })
        override fun onCameraIdsUpdated(cameraIds: List<String>) = Unit
    }

    /** One camera at a time: no concurrent cameras. */
    private object Coordinator : CameraCoordinator {
        private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED

        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) = Unit
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode(): Int = mode
        override fun setCameraOperatingMode(cameraOperatingMode: Int) { mode = cameraOperatingMode }
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit
        override fun shutdown() = Unit
        override fun onCamerasUpdated(cameraIds: List<String>) = Unit
    }

    /** A camera that is open as soon as CameraX has it and takes a picture whenever it is asked for one. */
    private class Camera(id: String, lensFacing: Int) : CameraInternal {
        private val info = Info(id, lensFacing)
        private val control = Control()

        /**
         * Opening and closing do nothing in this stub, and the state below is always OPEN, whereas
         * a CameraX camera on a device opens asynchronously and passes through its other states
         * first.
         */
        override fun open() = Unit
        override fun close() = Unit
        override fun release(): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun getCameraState(): Observable<CameraInternal.State> = ConstantObservable.withValue(CameraInternal.State.OPEN)
        override fun attachUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.onSessionStart() }
        override fun detachUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.onSessionStop() }
        override fun onUseCaseActive(useCase: UseCase) = Unit
        override fun onUseCaseInactive(useCase: UseCase) = Unit
        override fun onUseCaseUpdated(useCase: UseCase) = Unit
        override fun onUseCaseReset(useCase: UseCase) = Unit
        override fun getCameraControlInternal(): CameraControlInternal = control
        override fun getCameraInfoInternal(): CameraInfoInternal = info
    }

    private class Info(private val id: String, private val facing: Int) : CameraInfoInternal {
        override fun getCameraId() = id
        override fun getLensFacing() = facing
        override fun getCameraSelector(): CameraSelector = CameraSelector.Builder().requireLensFacing(facing).build()
        /**
         * This stub gives itself as the characteristics object, where CameraX's Camera2 backend
         * gives the device's CameraCharacteristics, so code that casts the result to that type
         * fails.
         */
        override fun getCameraCharacteristics(): Any = this
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) = Unit
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) = Unit
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats() = setOf(ImageFormat.JPEG, ImageFormat.PRIVATE, ImageFormat.YUV_420_888)
        override fun getSupportedResolutions(format: Int) = listOf(SIZE)
        override fun getSupportedHighResolutions(format: Int) = emptyList<Size>()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges() = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size) = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedResolutions() = emptyList<Size>()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>) = emptyList<Size>()
        override fun getSensorRect() = Rect(0, 0, SIZE.width, SIZE.height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(TorchState.OFF)
        /**
         * The zoom LiveData here never holds a value, so its observers get nothing, where CameraX
         * gives a ZoomState; the torch and camera state are new LiveData on every call and never
         * change.
         */
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData()
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        override fun getImplementationType() = "stand-in"
        override fun getExposureState(): ExposureState = object : ExposureState {
            override fun getExposureCompensationIndex() = 0
            override fun getExposureCompensationRange() = Range(0, 0)
            override fun getExposureCompensationStep() = Rational.ZERO
            override fun isExposureCompensationSupported() = false
        }
    }

    /** Takes the pictures ImageCapture asks for: one JPEG per request, handed to its reader. */
    private class Control : CameraControlInternal {
        private var flash = 0
        private var zslDisabled = false

        /**
         * This stub ignores captureMode, flashType and every field of each CaptureConfig: each
         * request adds one gradient JPEG at the reader's size, the returned future is already
         * done, and it fails if no ImageCapture has made a reader yet.
         */
        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int): ListenableFuture<List<Void?>> {
            val target = reader ?: return Futures.immediateFailedFuture(IllegalStateException("No picture reader"))
            captureConfigs.forEach { _ -> target.deliver(jpeg(Size(target.width, target.height))) }
            return Futures.immediateFuture(captureConfigs.map { null })
        }

        override fun getFlashMode() = flash
        override fun setFlashMode(flashMode: Int) { flash = flashMode }
        override fun addZslConfig(sessionConfigBuilder: SessionConfig.Builder) = Unit
        override fun clearZslConfig() = Unit
        override fun setZslDisabledByUserCaseConfig(disabled: Boolean) { zslDisabled = disabled }
        override fun isZslDisabledByByUserCaseConfig() = zslDisabled
        override fun getSessionConfig(): SessionConfig = SessionConfig.defaultEmptySessionConfig()
        override fun addInteropConfig(config: Config) = Unit
        override fun clearInteropConfig() = Unit
        override fun getInteropConfig(): Config = OptionsBundle.emptyBundle()
        /**
         * Torch, focus, zoom and exposure calls here finish at once and change nothing, and the
         * exposure index comes back as given although the range above is 0 to 0, whereas CameraX
         * on a device drives the camera and updates its zoom and exposure state.
         */
        override fun enableTorch(torch: Boolean): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
            Futures.immediateFuture(FocusMeteringResult.emptyInstance())
        override fun cancelFocusAndMetering(): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun setZoomRatio(ratio: Float): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> = Futures.immediateFuture(value)
    }

    /** Every use case gets the size the stand-in streams at. */
    private object SurfaceManager : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: StreamUseCase): SurfaceConfig =
            SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW)

        /**
         * Every new use case gets 640 by 480 whatever sizes it lists, and attached surfaces keep
         * their own size; the last argument is a fixed 30.
         */
        override fun getSuggestedStreamSpecs(
            cameraMode: Int,
            cameraId: String,
            existingSurfaces: List<AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean,
            hasVideoCapture: Boolean,
            isFeatureComboInvocation: Boolean,
            findMaxSupportedFrameRate: Boolean,
        ) = SurfaceStreamSpecQueryResult(
            newUseCaseConfigsSupportedSizeMap.mapValues { StreamSpec.builder(SIZE).build() },
            existingSurfaces.associateWith { StreamSpec.builder(it.size).build() },
            30,
        )

        override fun onCamerasUpdated(cameraIds: List<String>) = Unit
    }

    /** What a camera backend adds to each use case's settings; ImageCapture's reader is the stand-in's [Reader]. */
    private object UseCaseConfigs : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config = MutableOptionsBundle.create().apply {
            insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig())
            insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig())
            insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                    ImageReaderProxyProvider { width, height, format, maxImages, _ -> Reader(width, height, format, maxImages).also { reader = it } })
            }
        }
    }

    /** The camera's picture output, read by ImageCapture. */
    private class Reader(private val w: Int, private val h: Int, private val format: Int, private val max: Int) : ImageReaderProxy {
        private val images = ArrayDeque<ImageProxy>()
        private val surface = Surface(SurfaceTexture(0))
        private var listener: Pair<ImageReaderProxy.OnImageAvailableListener, Executor>? = null

        /**
         * Images pile up with no limit here, because maxImages is reported but never enforced and
         * closing a Picture frees nothing, unlike Android's ImageReader, which throws
         * IllegalStateException once more than maxImages images are held.
         */
        fun deliver(bytes: ByteArray) {
            images.addLast(Picture(bytes, w, h))
            listener?.let { (onImage, executor) -> executor.execute { onImage.onImageAvailable(this) } }
        }

        override fun acquireLatestImage(): ImageProxy? = images.removeLastOrNull().also { images.clear() }
        override fun acquireNextImage(): ImageProxy? = images.removeFirstOrNull()
        override fun close() = surface.release()
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getImageFormat() = format
        override fun getMaxImages() = max
        override fun getSurface() = surface
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener to executor
        }
        override fun clearOnImageAvailableListener() { listener = null }
    }

    /** One JPEG picture. */
    private class Picture(bytes: ByteArray, private val w: Int, private val h: Int) : ImageProxy {
        private val plane = object : ImageProxy.PlaneProxy {
            private val buffer = ByteBuffer.wrap(bytes)
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = buffer
        }
        private var crop = Rect(0, 0, w, h)
        private val info = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), 0)

        override fun close() = Unit
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getPlanes() = arrayOf(plane)
        override fun getImageInfo() = info
        /**
         * No android.media.Image backs these pictures, so this stub gives null, where an
         * ImageProxy from a device's reader wraps one.
         */
        override fun getImage(): android.media.Image? = null
    }
}
