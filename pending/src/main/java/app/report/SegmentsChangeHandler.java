/*
 * Builds and wires a client for one key each time a message arrives. The constructor assembles a
 * shared ComponentContainer that holds a base ChangeProcessor. onMessage creates a StatusEmitter,
 * a segments fetcher and storage for the message's key, and a key-specific ChangeProcessor copied
 * from the base one, then builds a SplitClient. It registers the emitter, a Worker, a Notifier, a
 * notification processor and a queue consumer under that key in the registries held by the factory
 * builder. readyFlag and its FlagResetter allow only one delayed task at a time: the flag is set
 * when the task is scheduled and cleared when it completes.
 */
package app.report;

import batching.DefaultBatchQueue;

import client.GservicesState;
import client.ReadyFromCacheEvent;
import client.SplitClient;
import client.SplitConfig;
import client.SplitFactoryBuilder;

import com.google.android.gms.internal.measurement.C1_2;

import app.config2.Change;

import consumers.ConsumerRunnable;
import consumers.QueueConsumer;
import consumers.SegmentsQueueConsumer;

import app.core4.ComponentContainer;

import app.dispatch3.EventBus;

import executors.Executor2;

import factories.SegmentsTaskFactory;

import http.SegmentsFetcher;

import keys.KeyTracker;

import log.Log;

import logging.Logger2;

import matching.KeyAttributes;

import messages.Message2;

import metadata.SdkMetadata;

import net.FeatureConfigManager;

import network.HttpClient;

import notify.Notifier;
import notify.NotifierRegistry;

import persistence.Storage;
import persistence.StorageFactory;

import processing.ChangeProcessor;
import processing.Holder;

import background.TaskDispatcher;

import scheduling.Queue2;

import app.logging.LogEventSerializer;

import app.settings.Request;

import splits.SplitsRepository;

import state.TaskState;

import status.EmitterRegistry;
import status.SplitEvent;
import status.StatusEmitter;

import app.sync.ClientFactory;
import app.sync.SyncWorkCanceller;

import tasks.Task;
import tasks.TaskHandler;
import tasks.TaskRunnable;

import telemetry.Telemetry;

import time.Clock;

import app.sdk.util.SdkUtils;

import workers.Synchronizer;
import workers.Worker;
import workers.WorkerRegistry;

import io.split.android.client.service.sseclient.notifications.MySegmentChangeNotification;
import io.split.android.client.service.sseclient.notifications.MySegmentsV2PayloadDecoder;
import io.split.android.client.service.sseclient.notifications.NotificationProcessor;
import io.split.android.client.service.sseclient.notifications.mysegments.MySegmentsNotificationProcessor;
import io.split.android.client.service.sseclient.notifications.mysegments.MySegmentsNotificationProcessorConfiguration;
import io.split.android.client.service.sseclient.notifications.mysegments.MySegmentsNotificationProcessorFactoryImpl;

import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Creates a client for each key and registers its synchronization components.
 */
public final class SegmentsChangeHandler extends BaseViewModel {
  public final SplitConfig settings;
  public final Task task;
  public final boolean refreshEnabled;
  public final SessionDataBuilder factory;
  public final ComponentContainer components;
  public final Telemetry telemetry;
  public final Queue2 scheduler;
  public final SyncWorkCanceller lifecycle;
  public final Queue2 queue;
  public final FlagResetter resetter;
  public final String matchingKey;
  /**
   * True from the moment onMessage schedules its delayed task until the mode 0 FlagResetter built
   * over this flag sees that task complete.
   */
  public final AtomicBoolean readyFlag = new AtomicBoolean(false);
  public final EventBus eventPublisher;
  public final SessionDataBuilder dependencies;
  
  public SegmentsChangeHandler(
      String matchingKey,
      GservicesState state,
      SplitConfig settings,
      ClientFactory factory,
      SplitsRepository repository,
      SessionDataBuilder dependencies,
      Queue2 scheduler,
      EventBus events,
      Holder eventHolder,
      Executor2 executor,
      C1_2 supplier,
      Task logger,
      SessionDataBuilder metaFactory,
      SyncWorkCanceller lifecycle,
      TaskDispatcher reporting,
      Logger2 logOutput) {

    final AtomicBoolean refreshFlag = new AtomicBoolean(false);
    this.matchingKey = Objects.requireNonNull(matchingKey);
    this.task = logger;
    // Always true, so the scheduling check at the end of onMessage depends only on readyFlag.
    this.refreshEnabled = true;
    this.settings = settings;
    // The builder's fields are untyped, so each is cast to the type needed here; this one clock
    // object is shared by telemetry, the base ChangeProcessor and the cached readiness events.
    this.telemetry = new Telemetry((Clock) dependencies.crashlyticsNdkPayloadThreadPool);
    this.eventPublisher = events;
    this.dependencies = dependencies;

    // Shared by every client built in onMessage, which reads state, settings, holders and the base
    // processor from here instead of from constructor arguments.
    final ComponentContainer ctrl = new ComponentContainer();
    ctrl.state = Objects.requireNonNull(state);
    ctrl.handler = this;
    ctrl.settings = Objects.requireNonNull(settings);
    ctrl.repository = repository;
    ctrl.dependencies = dependencies;
    ctrl.supplier = supplier;
    ctrl.reporting = reporting;
    ctrl.serializer = new LogEventSerializer(new Holder(), eventHolder, null, null);
    ctrl.sdkUtils = new SdkUtils((StorageFactory) dependencies.installationUuid);
    ctrl.holder = new Holder();
    // Base processor: its executor, holders, batch queue and clock are handed on to each per-key
    // processor created in onMessage.
    ChangeProcessor changeProcessor =
        new ChangeProcessor(
            executor,
            (Holder) ctrl.holder,
            supplier,
            new DefaultBatchQueue(4),
            (Clock) dependencies.crashlyticsNdkPayloadThreadPool,
            (SdkUtils) ctrl.sdkUtils,
            logOutput,
            (SdkMetadata) dependencies.anrHandler);
    ctrl.processor = changeProcessor;
    this.components = ctrl;
    this.factory = metaFactory;
    this.scheduler = scheduler;
    new FlagResetter(refreshFlag, 1);
    this.lifecycle = lifecycle;
    // A queue separate from scheduler, given to every StatusEmitter created in onMessage.
    this.queue = new Queue2(0);
    this.resetter = new FlagResetter(readyFlag, 0);
  }

  /**
   * Each call builds a complete set of components for message.matchingKey; a second message for
   * the same key builds a new set and registers it under the same key.
   */
  @Override
  public final void onMessage(Message2 message) {
    // One emitter per message, passed to the client, the per-key processor, the worker and the
    // notifier built below, and registered under the message.
    final StatusEmitter emitter =
        new StatusEmitter(settings, this.queue);
    // The key is combined with the base URL to build the fetch URI, and it also keys the storage,
    // attributes and registries below.
    String url = message.matchingKey;
    Request endpoint = (Request) eventPublisher.request;
    String baseUrl = (String) endpoint.baseUrl;
    URI uri;
    // On a malformed URI only the error message is logged and no client is created for the
    // key.
    try {
      uri = FeatureConfigManager.buildUri(baseUrl, url);
    } catch (URISyntaxException e) {
      Log.error(e.getMessage());
      return;
    }
    SegmentsFetcher fetcher =
        new SegmentsFetcher(
            (HttpClient) endpoint.httpClient,
            uri,
            (io.split.android.client.service.mysegments.b_2) endpoint.responseParser);
    // Storage is looked up per key through the factory stored in dependencies.installationUuid.
    Storage storage = ((StorageFactory) dependencies.installationUuid).getStorage(url);
    Request request =
        new Request(fetcher, storage, emitter);
    Clock telemetryClock = (Clock) telemetry.clock;
    SegmentsTaskFactory taskFactory = new SegmentsTaskFactory();
    taskFactory.request = request;
    Objects.requireNonNull(telemetryClock);
    taskFactory.clock = telemetryClock;
    // True only for this handler's own key; clients for other keys are built and registered the
    // same way but never get the cached readiness events.
    boolean isMatchingKey = matchingKey.equals(url);
    ComponentContainer r = components;
    // Captured before the client is built and passed to both readiness events as their start time.
    long startTime = System.currentTimeMillis();
    SessionDataBuilder builder = (SessionDataBuilder) r.dependencies;
    // getAttributes creates the key's attributes entry on first use, so repeated messages for one
    // key share a single instance.
    io.split.android.client.storage.attributes.b_2 attributes = builder.getAttributes(url);
    LogEventSerializer serializer = (LogEventSerializer) r.serializer;
    // Two Change objects are built from the same attributes and holders: change goes to the client
    // and change2 to the per-key processor.
    Change change =
        new Change(
            attributes,
            (Holder) serializer.primary,
            (Holder) serializer.secondary);
    Change change2 =
        new Change(
            attributes,
            (Holder) serializer.primary,
            (Holder) serializer.secondary);
    ChangeProcessor base = (ChangeProcessor) r.processor;
    // Copies every dependency of the base processor and adds the key, this message's emitter and
    // change2.
    ChangeProcessor processor =
        new ChangeProcessor(
            url,
            base.taskFactory,
            base.executor,
            base.holder,
            (C1_2) base.supplier,
            base.enabled,
            emitter,
            change2,
            base.batchQueue,
            base.clock,
            (Logger2) base.logOutput,
            (SdkMetadata) base.metadata,
            base.secondaryHolder,
            (Holder) base.extraHolder);
    final C1_2 supplier =
        (C1_2) components.supplier;
    SplitClient splitClient =
        new SplitClient(
            (GservicesState) components.state,
            (SegmentsChangeHandler) components.handler,
            message,
            (SdkUtils) components.sdkUtils,
            supplier,
            (SplitConfig) components.settings,
            emitter,
            (TaskDispatcher) components.reporting,
            change,
            (Holder) components.holder,
            processor);
    // Links the emitter to its client after construction, because the client already needs the
    // emitter in its constructor.
    emitter.configHolder.client = splitClient;
    // Only the client of the main key emits the cached readiness events right away
    if (isMatchingKey && ((SplitConfig) components.settings).emitCachedEvents) {
      Clock readyClock = (Clock) builder.crashlyticsNdkPayloadThreadPool;
      emitter.registerEvent(
          SplitEvent.SDK_READY_FROM_CACHE,
          new ReadyFromCacheEvent(readyClock, startTime));
      emitter.registerEvent(
          SplitEvent.SDK_READY,
          new SplitFactoryBuilder(
              readyClock,
              startTime,
              (SplitsRepository) components.repository));
    }
    ((ConcurrentHashMap) this.clients).put(message, splitClient);
    final EmitterRegistry emitterRegistry =
        (EmitterRegistry) factory.quotadAnalytics;
    emitterRegistry.register(message, emitter);
    Synchronizer synchronizer = (Synchronizer) factory.anrHandler;
    // Each worker gets its own handler over the synchronizer's shared queue, built with a new
    // TaskState(1, false).
    TaskHandler taskHandler = new TaskHandler((Queue2) synchronizer.queue, new TaskState(1, false));
    final Worker worker = new Worker(
        taskHandler, (Queue2) synchronizer.queue, emitter, taskFactory, synchronizer.count);
    ((WorkerRegistry) factory.crashlyticsLifecycleEvents)
        .registerWorker(url, worker);
    KeyAttributes keyAttributes =
        new KeyAttributes(url, ((SessionDataBuilder) factory.crashtimeDevices).getAttributes(url));
    SdkUtils notifierParts = (SdkUtils) factory.reports;
    Notifier notifier =
        new Notifier(
            (Queue2) notifierParts.first,
            emitter,
            keyAttributes,
            (io.split.android.client.storage.attributes.c_2) notifierParts.second);
    ((NotifierRegistry) factory.firebaseEventsManager).register(url, notifier);
    ((Set) ((KeyTracker) factory.crashlyticsNdkPayloadThreadPool).keys).add(url);
    // The same deque goes to the notification processor's configuration and to the consumer built
    // below, which connects the two.
    LinkedBlockingDeque<MySegmentChangeNotification> deque = new LinkedBlockingDeque<>();
    BigInteger hashedKey = ((MySegmentsV2PayloadDecoder) factory.quotadEventsForCrashes).hashKey(url);
    MySegmentsNotificationProcessorConfiguration configuration =
        new MySegmentsNotificationProcessorConfiguration(taskFactory, deque, hashedKey);
    MySegmentsNotificationProcessor notificationProcessor =
        ((MySegmentsNotificationProcessorFactoryImpl) factory.installationUuid)
            .getProcessor(configuration);
    ((NotificationProcessor) factory.errorHandler).registerMySegmentsProcessor(url, notificationProcessor);
    QueueConsumer consumer = new SegmentsQueueConsumer(worker, deque);
    SdkUtils consumerRegistry = ((ClientFactory) factory.lifecycleEvents).consumerRegistry;
    // Holding the registry's lock makes the put and the started check a single step with respect
    // to any other code that synchronizes on the registry.
    synchronized (consumerRegistry) {
      ((ConcurrentHashMap) consumerRegistry.second).put(url, consumer);
      // Consumers added after startup are started immediately
      if (((AtomicBoolean) consumerRegistry.first).get()) {
        // Started on the consumer's own executor.
        ConsumerRunnable runnable = new ConsumerRunnable(consumer, 0);
        ((ExecutorService) consumer.executor).execute(runnable);
      }
    }
    // getAndSet lets only the first caller that finds the flag clear schedule the task, with delay
    // argument 5 and the resetter as listener; later messages skip scheduling until the resetter
    // clears the flag.
    if (refreshEnabled && !this.readyFlag.getAndSet(true)) this.scheduler.schedule(new TaskRunnable(task, 0), 5L, this.resetter);
    // Runs after every message, whether or not a task was scheduled.
    this.lifecycle.cancelSyncWork();
  }
}
