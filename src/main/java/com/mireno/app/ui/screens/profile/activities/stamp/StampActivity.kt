/*
 * Shows one stamp's details: its form fields, sign-in and sign-out dates, an avatar, the large
 * stamp image and the sign-in time. The stamp comes either from saved state or from the
 * EXTRA_STAMP extra, which is sent to the view model as a LoadStampIntent. The view model's
 * LiveData then drives bind on every change. On save, the current state is stored with type BASE
 * and no error, so a recreated activity rebuilds from it without loading again.
 */
package com.mireno.app.ui.screens.profile.activities.stamp

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import coil.load
import com.mireno.app.R
import com.mireno.app.ui.views.ItemLineTextView
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityStampBinding
import app.core.AvatarOutlineProvider as StampOutlineProvider
import imaging.StampImageListener
import kotlinx.coroutines.launch
import listeners.StampShareListener
import app.card.Stamp
import app.base.BaseActivity
import app.stamp.LoadStampIntent
import app.stamp.StampState
import stampdetails.StampType
import app.analytics2.ElementTapped
import app.core4.formatMediumDate as formatDateMedium
import app.core4.formatDateWithTimeZone
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue

@AndroidEntryPoint
class StampActivity : Hilt_StampActivity() {
    private val viewModel by viewModels<StampViewModel>()

    /** The stamp the screen shows, or null before one is loaded. */
    internal val stamp get() = viewModel.stampLiveData.value?.stamp

    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityStampBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the user check fails, onCreate stops before any state is read or any view is set.
        if (!isUserValid()) return

        // Saved state takes priority over the intent extra, so a recreated activity with a saved
        // state entry never reloads from EXTRA_STAMP.
        savedInstanceState?.getParcelable<StampState>("instance.state")?.let {
            viewModel.stampLiveData.postValue(it)
        } ?: intent.extras?.getParcelable<Stamp>("EXTRA_STAMP")?.let {
            val loadIntent = LoadStampIntent(it)
            viewModel.viewModelScope.launch {
                viewModel.sendIntent(loadIntent)
            }
        } ?: throw IllegalStateException("No stamp available?")

        setContentView(binding.root)
        binding.share.apply {
            setOnClickListener(StampShareListener(this@StampActivity))
            setTag(R.id.analytics_tag, ElementTapped("share_stamp"))
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setCloseButtonListener { finish() }

        val liveData = viewModel.stampLiveData
        // Observing after the state is posted still works, since LiveData hands its latest value
        // to an observer when that observer becomes active.
        liveData.observe(this) { state -> bind(state.stamp) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val liveData = viewModel.stampLiveData
        outState.putParcelableIfSmall(
                "instance.state",
                liveData.requireValue().copy(type = StampType.BASE, error = null)
        )
    }
}

/**
 * Builds the rows and images from a non-null stamp; a null stamp throws IllegalStateException.
 * Rows go in a fixed order: non-blank form fields in the map's iteration order, then the signed-in
 * date, then the signed-out date.
 */
private fun StampActivity.bind(stamp: Stamp?) = stamp?.let {
    val views = mutableListOf<ItemLineTextView>()

    for ((key, value) in it.formFields) {
        // Null, empty and whitespace-only values are skipped, so a field like ("Company", " ")
        // gets no row.
        if (value != null && !value.isBlank()) {
            ItemLineTextView(this, key, value, footerTextEditable = false)
                    .also { views.add(it) }
        }
    }
    it.dateSignedIn?.let { dateTime ->
        ItemLineTextView(
                this,
                getString(R.string.host_stamp_date_signed_in_label),
                formatDateMedium(dateTime),
                footerTextEditable = false
        ).also { views.add(it) }
    }
    it.dateSignedOut?.let { dateTime ->
        ItemLineTextView(
                this,
                getString(R.string.host_stamp_date_signed_out_label),
                formatDateMedium(dateTime),
                footerTextEditable = false
        ).also { views.add(it) }
    }

    for (view in views)
        view.apply {
            // Each row's accessibility label is formatted from that row's own header text.
            contentDescription = getString(
                    R.string.content_desc_stamp_information_format,
                    headerText
            )
        }.also { binding.info.addView(it) }

    // Placeholder, error and fallback all show the same stamp drawable, so a missing or failing
    // avatar URL looks the same as one still loading.
    binding.avatar.apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        outlineProvider = StampOutlineProvider()
        clipToOutline = true
    }.load(it.avatarUrl) {
        placeholder(R.drawable.stamp)
        error(R.drawable.stamp)
        fallback(R.drawable.stamp)
    }

    binding.stamp.apply {
        when (val largeStampUrl = it.largeStampUrl) {
            // With no large image URL, the bundled drawable is shown directly and the rotation is
            // left unchanged.
            null -> setImageResource(R.drawable.stamp)
            else -> {
                load(largeStampUrl) {
                    listener(StampImageListener(this@bind))
                    placeholder(CircularProgressDrawable(this@bind).apply {
                        setStyle(CircularProgressDrawable.LARGE)
                        colorFilter = PorterDuffColorFilter(
                                this@bind.getColor(R.color.imageview_dark_tint),
                                PorterDuff.Mode.SRC_ATOP
                        )
                    })
                    error(R.mipmap.splash_composables)
                    fallback(R.mipmap.splash_composables)
                    // Asks Coil for a software bitmap instead of a hardware one for this image.
                    allowHardware(false)
                }
                rotation = it.rotation
            }
        }
    }

    binding.time.let { view ->
        it.dateSignedIn?.let { signedIn ->
            view.text = formatDateWithTimeZone(this, signedIn)
        } ?: view.let {
            // Without a sign-in date, the time view is removed from the layout entirely rather
            // than left blank.
            it.visibility = View.GONE
        }
    }
} ?: throw IllegalStateException("No stamp available?")
