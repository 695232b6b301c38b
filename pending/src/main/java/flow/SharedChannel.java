/*
 * Marker type joining Feature and ChannelSink; it adds no members.
 */
package flow;

public interface SharedChannel extends Feature, ChannelSink {
}
