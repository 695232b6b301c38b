/*
 * Holds the deployment screen's state: a Level2 phase, the deployment list, the last changed
 * deployment and an optional error. It is Parcelable so it can be written to and rebuilt from a
 * Parcel, with reading done through CREATOR.
 */
package app.deployment.ui

import android.os.Parcel
import android.os.Parcelable
import app.bridera.TypedParcelCreator
import app.card.StateError
import app.http2.SharedUtils
import com.mireno.network.models.Deployment

public data class DeploymentState(
  val type: Level2 = Level2.BASE,
  val deployments: List<Deployment> = emptyList(),
  val changedDeployment: Deployment? = null,
  val errorState: StateError? = null
) : Parcelable {
  public override fun describeContents(): Int {
    return 0
  }

  public override fun writeToParcel(out: Parcel, flags: Int) {
    // The type is written by its name, so the reader must map that name back to a Level2 value.
    out.writeString(this.type.name)
    // Writes the list size and returns an iterator over the elements
    val iterator: Iterator<*> = SharedUtils.writeListSize(this.deployments, out)
    while (iterator.hasNext()) {
      out.writeParcelable(iterator.next() as Parcelable, flags)
    }
    out.writeParcelable(this.changedDeployment, flags)
    // A 0 or 1 flag comes before the error so a reader knows whether error data follows. Field
    // order here must match the order the creator reads.
    if (this.errorState == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      this.errorState.writeToParcel(out, flags)
    }
  }

  public companion object {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    public val CREATOR: Parcelable.Creator<DeploymentState> =
      TypedParcelCreator(14) as Parcelable.Creator<DeploymentState>
  }
}
