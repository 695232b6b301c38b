package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Builds a new, empty MutableLiveData on every invoke. Both branches build the same kind of
 * holder, so defaultFactory and secondaryFactory give equal results.
 */
class MutableLiveDataFactory(val variant: Int) : () -> Any {
    companion object {
        @JvmField
        val defaultFactory: MutableLiveDataFactory = MutableLiveDataFactory(variant = 0)
        @JvmField
        val secondaryFactory: MutableLiveDataFactory = MutableLiveDataFactory(variant = 1)
    }

    override fun invoke(): Any = when (variant) {
        0 -> MutableLiveData<Any>()
        else -> MutableLiveData<Any>()
    }
}
