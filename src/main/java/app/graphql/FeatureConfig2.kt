/*
 * Groups four feature settings, nearby passport presence, near visit registration, touchless
 * sign-in and virtual front desk, into one value that compares, hashes and prints all four. None
 * of them may be null.
 */
package app.graphql

class FeatureConfig2(val nearbyPassportPresence: NearbyPassportPresence, val nearVisitRegistration: NearVisitRegistration, val touchlessSignIn: TouchlessSignIn2, val virtualFrontDesk: VirtualFrontDesk2) {
    override fun toString(): String {
        return "FeatureConfig(nearbyPassportPresence=$nearbyPassportPresence, nearVisitRegistration=$nearVisitRegistration, touchlessSignIn=$touchlessSignIn, virtualFrontDesk=$virtualFrontDesk)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureConfig2) return false
        if (nearbyPassportPresence != other.nearbyPassportPresence) return false
        if (nearVisitRegistration != other.nearVisitRegistration) return false
        if (touchlessSignIn != other.touchlessSignIn) return false
        if (virtualFrontDesk != other.virtualFrontDesk) return false
        return true
    }

    /**
     * Each step multiplies by 31 before adding the next hash, so hashes 1, 2, 3 and 4 give
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = nearbyPassportPresence.hashCode()
        result = result * 31 + nearVisitRegistration.hashCode()
        result = result * 31 + touchlessSignIn.hashCode()
        result = result * 31 + virtualFrontDesk.hashCode()
        return result
    }
}
