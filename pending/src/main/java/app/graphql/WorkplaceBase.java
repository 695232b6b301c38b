/*
 * Abstract type with an empty body that gathers eight interfaces under one supertype.
 */
package app.graphql;

import app.geofence.ResultListener;
import app.network3.EventHandler;
import app.signin.Logger2;
import observers.Observer2;
import observers.Subscriber;
import owners.ScopeOwner;
import scope.ResourceReleaser;

public abstract class WorkplaceBase implements NavigationTarget, ResultListener, EventHandler, Logger2, ScopeOwner, Observer2, Subscriber, ResourceReleaser {}
