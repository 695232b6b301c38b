/*
 * Routes an event result by kind: kind 0 treats the target as a TaskDispatcher and dispatches a
 * message only when the event code is 1; any other kind reports migration done to a
 * MigrationListener, whatever the event.
 */
package app.sync;

import background.TaskDispatcher;

import app.migration.MigrationListener;
import app.migration.MigrationStatus;

import app.results.Event;

import app.storage.DispatchMessage;

import app.tasks.EventListener;

public final class
ResultCallback
implements EventListener
{
	public final int kind;
	public final Object target;

	public
	ResultCallback(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void
	onResult(Event event)
	{
		switch (kind) {
			case 0:
			if (event.code == 1) {
				((TaskDispatcher)target).dispatchSseEvent(new DispatchMessage(7, 12));
			}
			break;
			default:
			MigrationStatus st = MigrationStatus.ENCRYPTION_MIGRATION_DONE;
			((MigrationListener)target).onStatus(st);
		}
	}
}
