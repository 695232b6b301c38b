/*
 * Event object holding a features response string, registered under the name "featuresFetched".
 */
package app.features

class FeaturesFetchedEvent(val response: String) : DelegateDescriptor("featuresFetched")
