/*
 * Produces one value per call by switching on kind and casting owner to the type that kind
 * expects. Some kinds inflate a layout and build a view binding, some append caches into a chain
 * or wrap state and config values, and some build serialization descriptors or annotation-argument
 * maps. Several kinds only invoke owner as a function or as another ProviderFactory and demand
 * that the result is a ViewModelStoreOwner. An owner of the wrong type makes invoke throw
 * ClassCastException, and kind values without their own branch fall through to the descriptor
 * branch.
 */
package app.hilt.activity

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import app.cache.CacheFactory
import cache.ChainedCache
import app.cache.layers.FrontCache
import app.config.ConfigHolder
import app.collections.ListUtils
import app.crashreport.NdkCrashFiles
import app.databinding.ActivityQrCodeBinding
import com.mireno.app.databinding.ActivityReportBinding
import app.databinding.ToolbarPanelBinding
import app.snapshot.SnapshotHolder
import app.state.StateOwner
import app.util2.DescriptorBuilders
import app.values.ConfigValue
import com.mireno.app.ui.screens.debug.activities.password.PasswordActivity
import com.mireno.app.ui.screens.debug.activities.qrcode.QrCodeActivity
import com.mireno.app.ui.screens.maps.search.MapSearchFragment
import com.mireno.app.ui.screens.report.ReportActivity
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueFragment
import com.mireno.app.ui.views.EnvoyToolbar
import java.io.File
import lambdas.DescriptorLambdas
import nullability.NullabilityLevel
import nullability.NullabilitySettings
import reflect.annotations.ArgumentMapper
import reflect.annotations.ArgumentNames
import reflect.annotations.ArrayArgumentDescriptor
import reflect.annotations.EnumArgumentDescriptor
import reflect.builtins.BuiltinNames
import reflect.components.Components
import reflect.constants.EnumValue
import reflect.names.QualifiedClassName
import reflect.names.SimpleName
import reflect.packages.PackageScopes
import reflect.runtime.ArrayAnnotationArgument
import reflect.runtime.EnumAnnotationArgument
import reflect.scopes.Scope
import serialization.MessageDataLambdas
import serialization.MessageDataSerializer
import serialization.PolymorphicTypeSerializer
import serialization.descriptors.BuiltDescriptor
import serialization.descriptors.ContextDescriptor
import serialization.descriptors.Descriptor
import serialization.descriptors.DescriptorKind
import serialization.internal.DescriptorUtils

/**
 * Produces a value for [kind]; each kind reads [owner] as a different type.
 */
@Suppress("UNCHECKED_CAST")
class ProviderFactory<Target>(
  val owner: Any,
  val kind: Int
) : () -> Target {

  /**
   * Only two kind values have names; every other branch matches a bare integer literal.
   */
  companion object {
    const val PASSWORD_ACTIVITY = 0
    const val REPORT_ACTIVITY = 4
  }

  /**
   * The result of the whole when is cast to Target unchecked, so a type mismatch shows up where
   * the caller uses the value, not here.
   */
  override fun invoke(): Target = when (kind) {
      PASSWORD_ACTIVITY -> {
        val layoutInflater = (owner as PasswordActivity).layoutInflater
        // Inflates with no parent and without attaching, so the returned root is the layout's own
        // top view.
        val view = layoutInflater.inflate(2131558445, null, false)
        // missingId records which lookup failed: the toolbar's ID by default, or the frame's ID if
        // the frame is absent, so the exception names the first view missing.
        var missingId = 2131363922
        val toolbar = if (ViewBindings.findChildViewById<FrameLayout>(view, 2131362740) != null) {
          // The toolbar is looked up from the root view, not inside the frame; the frame check
          // only gates the lookup.
          ViewBindings.findChildViewById<EnvoyToolbar>(view, 2131363922)
        } else {
          missingId = 2131362740
          null
        }
        if (toolbar == null) {
          throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view
        // is a different type.
        ToolbarPanelBinding(view as ConstraintLayout, toolbar)
      }
      1 -> (owner as () -> Any?).invoke() as ViewModelStoreOwner
      2 -> {
        val layoutInflater = (owner as QrCodeActivity).layoutInflater
        // Follows the same frame-then-toolbar checks as kind 0, with a different layout and
        // binding class.
        val view = layoutInflater.inflate(2131558449, null, false)
        var missingId = 2131363922
        val toolbar = if (ViewBindings.findChildViewById<FrameLayout>(view, 2131362740) != null) {
          ViewBindings.findChildViewById<EnvoyToolbar>(view, 2131363922)
        } else {
          missingId = 2131362740
          null
        }
        if (toolbar == null) {
          throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        ActivityQrCodeBinding(view as ConstraintLayout, toolbar)
      }
      3 -> (owner as () -> Any?).invoke() as ViewModelStoreOwner
      4 -> {
        val layoutInflater = (owner as ReportActivity).layoutInflater
        val view = layoutInflater.inflate(2131558450, null, false)
        // The fragment container is only checked for presence; the binding receives just the root
        // view.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, 2131363301) == null) {
          throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363301))
        }
        ActivityReportBinding(view as ConstraintLayout)
      }
      5 -> {
        // The front cache becomes the head, and the cache made by the factory is attached after
        // its last link.
        val head: ChainedCache = FrontCache()
        val tail = (owner as CacheFactory).create()
        // Walk to the end of the chain and append the factory's cache there
        var last = head
        while (true) {
          // Follows next until it is null; if the front cache has no next, the tail attaches
          // straight to the head.
          val next = last.next ?: break
          last = next
        }
        last.next = tail
        head
      }
      // Takes a fresh snapshot of the store on every invoke.
      6 -> SnapshotHolder((owner as StateOwner).store.snapshot())
      7 -> owner as ReportIssueFragment
      // Delegates to another ProviderFactory, so kinds can chain, and requires its result to be a
      // ViewModelStoreOwner.
      8 -> (owner as ProviderFactory<*>).invoke() as ViewModelStoreOwner
      9 -> owner as MapSearchFragment
      10 -> (owner as ProviderFactory<*>).invoke() as ViewModelStoreOwner
      // Wraps the config's value as read at the moment of the call.
      11 -> ConfigValue((owner as ConfigHolder).config.value)
      12 -> {
        val settings = owner as NullabilitySettings
        // A set drops repeated strings and keeps insertion order; for example, global "warn" plus
        // one user entry "a" with level "ignore" gives ["warn", "@a:ignore"].
        buildSet {
          add(settings.globalLevel.description)
          val migrationLevel = settings.migrationLevel
          if (migrationLevel != null) {
            add("under-migration:" + migrationLevel.description)
          }
          for (entry in settings.userDefinedLevels.entries) {
            // Each user-defined value is cast to NullabilityLevel, so a value of another type
            // throws here.
            add("@" + entry.key + ":" + (entry.value as NullabilityLevel).description)
          }
        }.toTypedArray()
      }
      13 -> {
        val argument = (owner as EnumArgumentDescriptor).argument
        val enumArgument = argument as? EnumAnnotationArgument
        // Looks up the enum entry's name in entriesByName; a non-enum argument or an unknown name
        // yields an empty map.
        val mappedEntry = if (enumArgument != null) {
          ArgumentMapper.entriesByName[SimpleName.of(enumArgument.entry.name).asString()]
        } else {
          null
        }
        val value = if (mappedEntry != null) {
          // The mapped value is an enum of the MAPPED_ENUM class, named after the mapped entry,
          // not the original one.
          EnumValue(QualifiedClassName.of(BuiltinNames.MAPPED_ENUM), SimpleName.of(mappedEntry.name))
        } else {
          null
        }
        val map = if (value != null) mapOf(ArgumentNames.ENUM_KEY to value) else null
        map ?: emptyMap()
      }
      14 -> {
        val argument = (owner as ArrayArgumentDescriptor).argument
        // An array argument maps all its elements, a single enum argument is wrapped in a
        // one-element list, and any other argument yields an empty map.
        val value = if (argument is ArrayAnnotationArgument) {
          ArgumentMapper.mapArguments(argument.elements())
        } else if (argument is EnumAnnotationArgument) {
          ArgumentMapper.mapArguments(listOf(argument))
        } else {
          null
        }
        val map = if (value != null) mapOf(ArgumentNames.ARRAY_KEY to value) else null
        map ?: emptyMap()
      }
      15 -> (owner as () -> Any?).invoke() as ViewModelStoreOwner
      16 -> (owner as () -> Any?).invoke() as ViewModelStoreOwner
      17 -> (owner as () -> Any?).invoke() as ViewModelStoreOwner
      18 -> {
        val scopes = owner as PackageScopes
        val list = ArrayList<Scope>()
        for (binaryClass in scopes.packageFragment.binaryClasses.values) {
          // Components are cast on each pass, and any binary class whose scope factory returns
          // null is skipped.
          val components = scopes.context.components as Components
          val fragment = scopes.packageFragment
          val scope = components.scopeFactory.createScope(fragment, binaryClass)
          if (scope != null) {
            list.add(scope)
          }
        }
        // The collected scopes go through ListUtils.compact before becoming an array.
        ListUtils.compact(list).toTypedArray()
      }
      19 -> {
        (owner as () -> Any?).invoke()
        Unit
      }
      20 -> {
        (owner as () -> Any?).invoke()
        Unit
      }
      21 -> {
        val serializer = owner as PolymorphicTypeSerializer
        // Builds a polymorphic descriptor with no element descriptors and attaches the
        // serializer's type as context.
        val descriptor = DescriptorBuilders.build(
          "kotlinx.serialization.Polymorphic",
          DescriptorKind.POLYMORPHIC,
          arrayOf<Descriptor>(),
          DescriptorLambdas(serializer, 20)
        )
        ContextDescriptor(descriptor, serializer.type)
      }
      22 -> {
        val serializer = owner as MessageDataSerializer
        // Builds a class-kind descriptor under this serial name, with no element descriptors.
        DescriptorBuilders.build(
          "io.intercom.android.sdk.m5.push.IntercomPushData.ConversationPushData.MessageData",
          DescriptorKind.CLASS,
          arrayOf<Descriptor>(),
          MessageDataLambdas(serializer, 1)
        )
      }
      // Only builds the message text; nothing is cleared or logged in this branch.
      23 -> "Unable to clear the NDK crash report file: " + ((owner as NdkCrashFiles).reportFile as File).absolutePath
      24 -> (owner as () -> Any?).invoke() as ViewModelStoreOwner
      25 -> (owner as () -> Any?).invoke() as ViewModelStoreOwner
      26 -> (owner as () -> Any?).invoke() as ViewModelStoreOwner
      27 -> (owner as () -> Any?).invoke() as ViewModelStoreOwner
      28 -> (owner as () -> Any?).invoke() as ViewModelStoreOwner
    else -> {
      // Every kind not matched above, negative values included, treats owner as a BuiltDescriptor
      // and combines it with its own parameters.
      val descriptor = owner as BuiltDescriptor
      DescriptorUtils.combine(descriptor, descriptor.parameters)
    }
  } as Target
}
