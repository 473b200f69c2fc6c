/*
 * Bundles several unrelated roles in one class: alarm-based job scheduling, probing image headers
 * in a ByteBuffer, matching and deleting emoji sequences in editable text, media track output for
 * captions and timed samples, background loading with retry-aware errors, key and parameter
 * builders, flag name collection, and config and ad request futures. Each constructor fixes `type`
 * and fills the untyped slots primary, secondary and tertiary with the objects one role needs.
 * Each method casts those slots back, so it works only on an instance built by the matching
 * constructor. Some roles need a call order: init before writeSample, and setKeySize and
 * setTagSize before buildKeyParams. The static helpers at the end need no instance.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.bumptech.glide.load.ImageHeaderParser;
import com.evernote.android.job.v14.PlatformAlarmReceiver;
import com.evernote.android.job.v14.PlatformAlarmService;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.wall7Fon.FonApplication;

/**
 * The unchecked suppression covers generic casts such as the Set<int[]> view in the glyph
 * constructor and the cast inside rethrow.
 */
@SuppressWarnings("unchecked")
public class AlarmScheduler implements ExtraProvider, LoadErrorSource, ImageSource, PlatformScheduler, AsyncIdProvider,
        TrackOutputProvider, ListenerEvent, SectionReader, ConfigSource, OverlayOpener {
    public static AlarmScheduler instance;
    public static final RetryAction EXACT_POLICY = new RetryAction(2, -9223372036854775807L, false);
    public static final RetryAction INEXACT_POLICY = new RetryAction(3, -9223372036854775807L, false);
    /**
     * Each constructor sets this once. Only deliver reads it, to choose which listener call to
     * make; no other method checks it before casting the slots.
     */
    public final int type;
    /**
     * The three slots hold whatever the active role needs. For scheduling they are a Context, a
     * logger and a cached AlarmManager; for image probing they are a ByteBuffer, a parser list and
     * a buffer pool. Reading a slot under the wrong role throws ClassCastException.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Type 13 gets three separate mutable lists, and getAllowedFlagNames and getFlagNames read
     * secondary and tertiary as lists. Type 19 leaves every slot null. Type 20 leaves key and tag
     * size null but preselects TagVariant.DEFAULT, so buildKeyParams needs only setKeySize and
     * setTagSize. Any other type shares the immutable Collections.EMPTY_LIST in primary and
     * secondary, so adding to either throws UnsupportedOperationException.
     */
    public AlarmScheduler(int type) {
        this.type = type;
        switch (type) {
            case 13:
                primary = new ArrayList<>();
                secondary = new ArrayList<>();
                tertiary = new ArrayList<>();
                return;
            case 19:
                primary = null;
                secondary = null;
                tertiary = null;
                return;
            case 20:
                primary = null;
                secondary = null;
                tertiary = TagVariant.DEFAULT;
                return;
            default:
                secondary = primary = Collections.EMPTY_LIST;
                return;
        }
    }

    /**
     * Leaves all three slots null; storeUserEmail fills them by hand afterwards.
     */
    public AlarmScheduler(int type, boolean flag) {
        this.type = type;
    }

    /**
     * The parameter order differs from the slot order: the first argument goes to tertiary.
     */
    public AlarmScheduler(Object third, Object first, Object second, int type, boolean flag) {
        this.type = type;
        primary = first;
        secondary = second;
        tertiary = third;
    }

    /**
     * Type 18: fetchConfig and loadWithFallback cast primary and secondary back to the environment
     * and executor stored here.
     */
    public AlarmScheduler(ConfigEnvironment environment, AdExecutor executor) {
        type = 18;
        tertiary = new SlotTable(11);
        this.primary = environment;
        this.secondary = executor;
    }

    /**
     * Type 0: getFuture runs its work on the single-thread executor in tertiary, and the scheduled
     * executor in secondary re-runs a PeriodicTask every 86,400 seconds.
     */
    public AlarmScheduler(Context context) {
        type = 0;
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        secondary = service;
        tertiary = Executors.newSingleThreadExecutor();
        // The context is stored before scheduling because the first run has zero delay and may
        // start at once on the scheduler thread. Submitting the task makes the fields assigned
        // before it visible to that thread.
        this.primary = context;
        // Runs once a day.
        service.scheduleAtFixedRate(new PeriodicTask(23, this), 0L, 86400L, TimeUnit.SECONDS);
    }

    /**
     * Type 12: the array has one CaptionTrack per format and is filled later by
     * createClosedCaptionTracks. The reader in tertiary receives the payloads that handleSample
     * accepts and calls back into this instance through ReaderCallback.
     */
    public AlarmScheduler(List formats) {
        type = 12;
        this.primary = formats;
        secondary = new CaptionTrack[formats.size()];
        UserDataReader reader = new UserDataReader(new ReaderCallback(29, this));
        tertiary = reader;
        reader.start(3);
    }

    /**
     * Type 9 wraps another provider. trackOutput caches one text sink per track id in the
     * SparseArray, and stop and setListener pass straight through to the wrapped provider.
     */
    public AlarmScheduler(TrackOutputProvider provider, TextParserFactory parserFactory) {
        type = 9;
        this.primary = provider;
        this.secondary = parserFactory;
        tertiary = new SparseArray<>();
    }

    /**
     * Type 7: tertiary stays null until getAlarmManager first looks up the system service.
     */
    public AlarmScheduler(Context context, String tag) {
        type = 7;
        this.primary = context;
        secondary = new JobLogger(tag, true);
    }

    /**
     * Type 2: addFieldValue fills the secondary map, and copyFieldsToMap copies both maps into the
     * target.
     */
    public AlarmScheduler(FieldTarget target) {
        type = 2;
        primary = FieldMap.create();
        secondary = FieldMap.create();
        this.tertiary = target;
    }

    /**
     * Type 5: the repository must be stored before the loop because findEmojiMatches reads its
     * trie root from secondary. Each int[] in the set is a code point sequence. It becomes a
     * String that is matched over its full length with maxMatches 1 and replaceAll true. As a
     * result hasGlyph is never consulted, and at most one match reaches the handler.
     */
    public AlarmScheduler(MetadataRepository repository, GlyphConfig config, GlyphChecker checker, Set set) {
        type = 5;
        this.primary = config;
        this.secondary = repository;
        this.tertiary = checker;
        if (!set.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) set) {
                String text = new String(codePoints, 0, codePoints.length);
                Variant handler = new Variant(text, 3);
                findEmojiMatches(text, 0, text.length(), 1, true, handler);
            }
        }
    }

    /**
     * Type 8 stores a format carrying the normalized MIME type, which init and writeSample later
     * publish. Any other type creates the single loader thread, named with the fixed prefix plus
     * name, that startLoading and shutdownExecutor use through tertiary.
     */
    public AlarmScheduler(String name, int type) {
        this.type = type;
        switch (type) {
            case 8:
                {
                    TrackFormatBuilder builder = new TrackFormatBuilder();
                    builder.sampleMimeType = MimeUtil.normalize(name);
                    primary = new TrackFormat(builder);
                    return;
                }
            default:
                {
                    String threadName = "ExoPlayer:Loader:".concat(name);
                    int sdkLevel = Platform.SDK_LEVEL;
                    tertiary = Executors.newSingleThreadExecutor(new NamedThreadFactory(threadName, 1));
                    return;
                }
        }
    }

    public AlarmScheduler(int type, Object first, Object second, Object third) {
        this.type = type;
        primary = first;
        secondary = second;
        tertiary = third;
    }

    /**
     * The delay comes from JobTiming.getDelay, the same value computeTriggerTime adds, so the
     * logged delay matches the delay that was scheduled.
     */
    public void logAlarmScheduled(ScheduledJob alarm) {
        ((JobLogger) secondary).debug("Scheduled alarm, %s, delay %s (from now), exact %b, reschedule count %d", alarm, DurationFormat.format(JobTiming.getDelay(alarm)), alarm.spec.exact, alarm.rescheduleCount);
    }

    /**
     * Alarm type 3 is ELAPSED_REALTIME: it counts from boot and does not wake the device. That is
     * why the trigger comes from computeTriggerTime, which is based on elapsedRealtime, and not
     * from wall-clock time.
     */
    public void setInexactAlarm(ScheduledJob alarm, AlarmManager alarmManager, PendingIntent pendingIntent) {
        EnumMap apiFlags = JobSettings.apiFlags;
        alarmManager.set(3, computeTriggerTime(alarm), pendingIntent);
        logAlarmScheduled(alarm);
    }

    /**
     * Looks up AlarmManager once and caches it in tertiary. While the lookup keeps yielding null
     * it is retried on each call, logged at level 6 (Log.ERROR) and returned as null, so every
     * caller here checks for null before using it.
     */
    public AlarmManager getAlarmManager() {
        if (tertiary == null) {
            tertiary = (AlarmManager) ((Context) primary).getSystemService("alarm");
        }
        if (tertiary == null) {
            JobLogger logger = (JobLogger) secondary;
            logger.log(6, logger.tag, "AlarmManager is null", null);
        }
        return (AlarmManager) tertiary;
    }

    /**
     * Alarm type 1 is RTC, a wall-clock alarm, so the base is System.currentTimeMillis. The
     * trigger is the flex start plus half the rest of the interval, the middle of the flex window.
     * Example: flex start 45 min and interval 60 min give 45 + 15 / 2 = 52.5 min from now.
     */
    public void setFlexRepeatingAlarm(ScheduledJob alarm, AlarmManager alarmManager, PendingIntent pendingIntent) {
        JobSettings.clock.getClass();
        alarmManager.set(1, System.currentTimeMillis() + JobTiming.addSafely(JobTiming.getFlexStart(alarm), (alarm.spec.interval - JobTiming.getFlexStart(alarm)) / 2L), pendingIntent);
        ((JobLogger) secondary).debug("Scheduled repeating alarm (flex support), %s, interval %s, flex %s", alarm, DurationFormat.format(alarm.spec.interval), DurationFormat.format(alarm.spec.flex));
    }

    /**
     * The request code is the job id, so each job has its own PendingIntent. Extras are not part
     * of Intent matching, so calls with different extras or exact flags still address the same
     * alarm. Any exception from getBroadcast is logged and turned into null, which callers must
     * tolerate.
     */
    public PendingIntent createPendingIntent(int jobId, boolean isExact, Bundle extras, int flags) {
        Context context = (Context) primary;
        int receiverId = PlatformAlarmReceiver.a;
        Intent intent = new Intent(context, PlatformAlarmReceiver.class)
                .putExtra("EXTRA_JOB_ID", jobId)
                .putExtra("EXTRA_JOB_EXACT", isExact);
        if (extras != null) {
            intent.putExtra("EXTRA_TRANSIENT_EXTRAS", extras);
        }
        try {
            return PendingIntent.getBroadcast(context, jobId, intent, flags);
        } catch (Exception e) {
            ((JobLogger) secondary).logError(e);
            return null;
        }
    }

    /**
     * Cancels under both flag sets the schedulers use: 134217728 (FLAG_UPDATE_CURRENT) from
     * scheduleRepeatingAlarm, and 1207959552 (that flag plus FLAG_ONE_SHOT) from scheduleAlarm and
     * scheduleFlexAlarm. The exact flag and null extras here do not stop either intent from
     * matching.
     */
    @Override
    public void cancelAlarm(int jobId) {
        AlarmManager alarmManager = getAlarmManager();
        if (alarmManager != null) {
            try {
                alarmManager.cancel(createPendingIntent(jobId, false, null, 134217728));
                alarmManager.cancel(createPendingIntent(jobId, false, null, 1207959552));
            } catch (Exception e) {
                ((JobLogger) secondary).logError(e);
            }
        }
    }

    @Override
    public void stop() {
        ((TrackOutputProvider) primary).stop();
    }

    /**
     * Flag 536870912 is FLAG_NO_CREATE. getBroadcast then returns an existing matching
     * PendingIntent or null without creating one, so a non-null result means an intent for this
     * job is still registered.
     */
    @Override
    public boolean isAlarmScheduled(ScheduledJob alarm) {
        JobSpec spec = alarm.spec;
        return createPendingIntent(spec.jobId, spec.exact, spec.transientExtras, 536870912) != null;
    }

    /**
     * The buffer is rewound before the parser list inspects it, so earlier reads cannot shift
     * where detection starts.
     */
    @Override
    public ImageHeaderParser.ImageType getImageType() {
        return Helpers.resolveImageType((ArrayList) secondary, Buffers.rewind((ByteBuffer) primary));
    }

    @Override
    public void scheduleAlarm(ScheduledJob alarm) {
        JobSpec spec = alarm.spec;
        // Built before the null check, but only the alarm paths below use it.
        PendingIntent pendingIntent = createPendingIntent(spec.jobId, spec.exact, spec.transientExtras, 1207959552);
        AlarmManager alarmManager = getAlarmManager();
        if (alarmManager == null) {
            return;
        }
        try {
            if (spec.exact) {
                // An exact job with windowStart 1 on its first scheduling skips AlarmManager: its
                // id and extras go to PlatformAlarmService as enqueued work under a fixed job id.
                // Once rescheduleCount is above 0, the same spec falls through to an exact alarm.
                if (spec.windowStart == 1L && alarm.rescheduleCount <= 0) {
                    Context context = (Context) primary;
                    int jobId = spec.jobId;
                    Bundle bundle = spec.transientExtras;
                    JobLogger serviceLogger = PlatformAlarmService.i;
                    Intent intent = new Intent().putExtra("EXTRA_JOB_ID", jobId);
                    if (bundle != null) {
                        intent.putExtra("EXTRA_TRANSIENT_EXTRAS", bundle);
                    }
                    WorkEnqueuer.enqueue(context, PlatformAlarmService.class, 2147480001, intent);
                    return;
                }
                long triggerTime = computeTriggerTime(alarm);
                EnumMap apiFlags = JobSettings.apiFlags;
                // Type 2 is ELAPSED_REALTIME_WAKEUP. setExactAndAllowWhileIdle lets the alarm fire
                // at the exact time even while the device is idle.
                alarmManager.setExactAndAllowWhileIdle(2, triggerTime, pendingIntent);
                logAlarmScheduled(alarm);
                return;
            }
            setInexactAlarm(alarm, alarmManager, pendingIntent);
        } catch (Exception e) {
            ((JobLogger) secondary).logError(e);
        }
    }

    /**
     * Groups values per Field. The first value for a field creates its TypedValues and fixes the
     * element class, and later values are appended in call order. Example: adding a String and
     * then an Integer for the same field makes Checks.check receive false, because the classes
     * differ.
     */
    public void addFieldValue(Field field, Class<?> cls, Serializable serializable) {
        FieldMap fieldMap = (FieldMap) secondary;
        TypedValues typedValues = (TypedValues) fieldMap.get(field);
        if (typedValues == null) {
            typedValues = new TypedValues(cls);
            fieldMap.put(field, typedValues);
        }
        Checks.check(cls == typedValues.type);
        typedValues.values.add(serializable);
    }

    /**
     * Cancels the running task first. The callback must be queued before shutdown, because a
     * shut-down executor rejects new work; queued this way it runs on the loader thread after any
     * work already queued. shutdown lets queued work finish and refuses new tasks.
     */
    public void shutdownExecutor(ReleaseCallback callback) {
        ExecutorService executorService = (ExecutorService) tertiary;
        LoaderTask task = (LoaderTask) primary;
        if (task != null) {
            task.cancel(true);
        }
        if (callback != null) {
            executorService.execute(new DispatchRunnable(12, callback));
        }
        executorService.shutdown();
    }

    /**
     * Walks the code points of [start, end) through a trie rooted at the repository's root, passes
     * each complete match to handler, and returns handler.result(). A match covers [matchStart,
     * start). The code point that ends a match is not consumed, so it begins the next attempt.
     * Matching stops after maxMatches matches or once the handler returns false. With replaceAll
     * false, matches that hasGlyph reports as drawable are skipped and not counted.
     */
    public Object findEmojiMatches(CharSequence charSequence, int start, int end, int maxMatches, boolean replaceAll, MatchHandler handler) {
        GlyphMatcher matcher = new GlyphMatcher((GlyphNode) ((MetadataRepository) secondary).root);
        int codePoint = Character.codePointAt(charSequence, start);
        int matchCount = 0;
        boolean keepGoing = true;
        l1:
        while (true) {
            // Each restart of the outer loop begins a fresh attempt at the current position.
            int matchStart = start;
            while (start < end && matchCount < maxMatches && keepGoing) {
                GlyphNode child = (GlyphNode) matcher.current.children.get(codePoint);
                // 1: restart after the sequence start, 2: keep matching, 3: sequence complete
                int action;
                // Outside a sequence, a code point with no child cannot start one. A code point
                // with a child enters state 2 with one code point matched.
                if (matcher.state != 2) {
                    if (child == null) {
                        matcher.reset();
                        action = 1;
                    } else {
                        matcher.state = 2;
                        matcher.current = child;
                        matcher.matchedCount = 1;
                        action = 2;
                    }
                } else if (child != null) {
                    matcher.current = child;
                    matcher.matchedCount++;
                    action = 2;
                } else if (codePoint == 65038) {
                    matcher.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    GlyphNode current = matcher.current;
                    if (current.metadata != null) {
                        if (matcher.matchedCount == 1) {
                            if (!matcher.hasVariationSelector()) {
                                matcher.reset();
                                action = 1;
                            } else {
                                matcher.lastMatch = matcher.current;
                                matcher.reset();
                                action = 3;
                            }
                        } else {
                            matcher.lastMatch = current;
                            matcher.reset();
                            action = 3;
                        }
                    } else {
                        matcher.reset();
                        action = 1;
                    }
                } else {
                    // U+FE0F, the emoji presentation selector, with no child keeps the current
                    // node and is stepped over, so it becomes part of the match range.
                    action = 2;
                }
                matcher.lastCodePoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // With replaceAll false, a sequence the paint can already draw is left
                        // alone and not counted; the next attempt starts at the code point that
                        // ended it.
                        if (!replaceAll && hasGlyph(charSequence, matchStart, start, matcher.lastMatch.metadata)) {
                            continue l1;
                        }
                        // Example: code points X and Y form a node with metadata, and Z is not its
                        // child. X enters state 2, Y raises matchedCount to 2, and Z triggers
                        // action 3, so the handler gets X..Y and Z is re-examined from the root.
                        keepGoing = handler.handle(charSequence, matchStart, start, matcher.lastMatch.metadata);
                        matchCount++;
                        continue l1;
                    }
                    // Action 2 consumes the current code point. The next one is read only if any
                    // remain, because codePointAt at end would read past the range.
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(charSequence, start);
                    }
                    continue;
                }
                // Action 1 returns to matchStart and skips only its first code point, so the code
                // points inside a failed attempt are retried as starts. Example: if X and Y extend
                // the trie but W then stops it at a node without metadata, the next attempt starts
                // at Y.
                start = Character.charCount(Character.codePointAt(charSequence, matchStart)) + matchStart;
                if (start < end) {
                    codePoint = Character.codePointAt(charSequence, start);
                }
                continue l1;
            }
            // If the range ends mid-sequence, no terminating code point triggers action 3, so a
            // pending match is checked here under the same rules. The handler's return value is
            // not needed because nothing follows.
            if (matcher.state == 2 && matcher.current.metadata != null && (matcher.matchedCount > 1 || matcher.hasVariationSelector())
                    && matchCount < maxMatches && keepGoing
                    && (replaceAll || !hasGlyph(charSequence, matchStart, start, matcher.current.metadata))) {
                handler.handle(charSequence, matchStart, start, matcher.current.metadata);
            }
            return handler.result();
        }
    }

    @Override
    public void scheduleFlexAlarm(ScheduledJob alarm) {
        JobSpec spec = alarm.spec;
        // Uses the one-shot flag set, as scheduleAlarm does, because the flex alarm fires once.
        PendingIntent pendingIntent = createPendingIntent(spec.jobId, spec.exact, spec.transientExtras, 1207959552);
        AlarmManager alarmManager = getAlarmManager();
        if (alarmManager == null) {
            return;
        }
        try {
            setFlexRepeatingAlarm(alarm, alarmManager, pendingIntent);
        } catch (Exception e) {
            ((JobLogger) secondary).logError(e);
        }
    }

    @Override
    public void scheduleRepeatingAlarm(ScheduledJob alarm) {
        JobSpec spec = alarm.spec;
        // Flag 134217728 lacks the one-shot bit the other schedulers add. A one-shot intent can be
        // sent only once, while setRepeating sends it every interval.
        PendingIntent pendingIntent = createPendingIntent(spec.jobId, spec.exact, spec.transientExtras, 134217728);
        AlarmManager alarmManager = getAlarmManager();
        // The debug line below is logged even when no AlarmManager was found.
        if (alarmManager != null) {
            EnumMap apiFlags = JobSettings.apiFlags;
            alarmManager.setRepeating(2, computeTriggerTime(alarm), spec.interval, pendingIntent);
        }
        ((JobLogger) secondary).debug("Scheduled repeating alarm, %s, interval %s", alarm, DurationFormat.format(spec.interval));
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        // The buffer is rewound so decoding starts at its first byte whatever the last reader
        // left.
        ByteBuffer buffer = Buffers.rewind((ByteBuffer) primary);
        return BitmapDecoding.decode(new BufferStream(buffer), options, this);
    }

    /**
     * Tries the parsers in list order and returns true at the first one that reports a marker. The
     * finally block resets the position to 0 even if a parser throws, so each parser, and later
     * callers, see the whole buffer. A null buffer yields false.
     */
    @Override
    public boolean matchesType() throws ImageReadException {
        ArrayList parsers = (ArrayList) secondary;
        ByteBuffer buffer = Buffers.rewind((ByteBuffer) primary);
        BufferPool pool = (BufferPool) tertiary;
        if (buffer != null) {
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                HeaderParser parser = (HeaderParser) parsers.get(i);
                boolean found;
                try {
                    found = parser.hasMarker(buffer, pool);
                } finally {
                    ((Buffer) buffer).position(0);
                }
                if (found) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any exception from showing the overlay is discarded, so the caller gets no sign of failure.
     */
    @Override
    public void openOverlay(boolean flag, Context context, OverlayEvent event) {
        try {
            OverlayLauncher launcher = Services.instance.overlays;
            OverlayLauncher.show(context, (AdOverlayInfoParcel) ((OverlayHolder) primary).overlayInfo.get(), true, (OverlayListener) ((OverlayContext) tertiary).listener);
        } catch (Exception e) {}
    }

    @Override
    public Object getExtra() {
        return null;
    }

    /**
     * An error stored in secondary is thrown first. Otherwise the current task's error is thrown
     * once its count exceeds minRetryCount. Example: with minRetryCount 3, an errorCount of 3
     * stays silent and 4 throws.
     */
    @Override
    public void maybeThrowError() {
        try {
            IOException pendingError = (IOException) secondary;
            if (pendingError != null) {
                throw pendingError;
            }
            LoaderTask task = (LoaderTask) primary;
            if (task != null) {
                int minRetryCount = task.minRetryCount;
                IOException taskError = task.error;
                if (taskError != null && task.errorCount > minRetryCount) {
                    throw taskError;
                }
            }
        } catch (Throwable undeclared) {
            // rethrow lets the checked IOException escape although the method declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * True while startLoading's task is held in primary.
     */
    public boolean hasLoader() {
        return ((LoaderTask) primary) != null;
    }

    /**
     * Caches the answer in the low two bits of metadata.flags: 0 means not checked yet, 2 means
     * the paint has the glyph, and 1 means it does not. Bit 4 is kept across updates. The text is
     * only measured while both low bits are 0, so each metadata entry is checked once.
     */
    public boolean hasGlyph(CharSequence charSequence, int start, int end, GlyphInfo metadata) {
        if ((metadata.flags & 3) == 0) {
            GlyphChecker checker = (GlyphChecker) tertiary;
            MetadataTable table = metadata.getTable();
            int offset = table.offset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            // A per-thread StringBuilder is reused, so no builder is allocated per call and
            // threads do not share one.
            ThreadLocal threadLocal = GlyphChecker.STRING_BUILDER;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (start < end) {
                sb.append(charSequence.charAt(start));
                start++;
            }
            boolean hasGlyph = checker.paint.hasGlyph(sb.toString());
            // Example: flags 4 with a drawable glyph become 4 | 2 = 6, and (6 & 3) == 2 returns
            // true. A missing glyph gives 5, which returns false.
            int kept = metadata.flags & 4;
            metadata.flags = hasGlyph ? kept | 2 : kept | 1;
        }
        return (metadata.flags & 3) == 2;
    }

    /**
     * Type 15 sends an ad event built from the three slots. Every other type sends a load event
     * with index 0 and the period id taken from the context in primary.
     */
    @Override
    public void deliver(Object listener) {
        switch (this.type) {
            case 15:
                ((AdEventListener) listener).onAdEvent((AdEventSource) primary, (String) secondary, (String) tertiary);
                return;
            default:
                {
                    PeriodId periodId = (PeriodId) ((EventContext) primary).periodId;
                    ((MediaEventListener) listener).onLoadEvent(0, periodId, (LoadInfo) secondary, (LoadData) tertiary);
                    return;
                }
        }
    }

    /**
     * A timeout and any other failure are logged with different codes and messages. In both cases
     * the fallback in secondary runs afterwards.
     */
    public void onBillingOverrideError(Throwable error) {
        if (error instanceof TimeoutException) {
            ((BillingLogger) tertiary).log(102, 28, BillingResultCodes.OVERRIDE_ERROR);
            BillingLog.warn("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", error);
        } else {
            ((BillingLogger) tertiary).log(95, 28, BillingResultCodes.OVERRIDE_ERROR);
            BillingLog.warn("BillingClientTesting", "An error occurred while retrieving billing override.", error);
        }
        ((FallbackTask) secondary).run();
    }

    @Override
    public void onStop() {
    }

    /**
     * Both sizes must have been set through setKeySize and setTagSize; if either is missing,
     * Errors.fail reports it and null is returned.
     */
    public CmacParams buildKeyParams() {
        Integer keySize = (Integer) primary;
        if (keySize == null) {
            Errors.fail("key size not set");
            return null;
        }
        if (((Integer) secondary) == null) {
            Errors.fail("tag size not set");
            return null;
        }
        return new CmacParams(keySize, (Integer) secondary, (TagVariant) tertiary);
    }

    /**
     * Starts from getAllowedFlagNames, which reads the definitions in secondary, then appends the
     * non-empty values read for the definitions in tertiary, and finally one extra experiment
     * flag.
     */
    public ArrayList getFlagNames() {
        ArrayList flagNames = getAllowedFlagNames();
        ArrayList definitions = (ArrayList) tertiary;
        for (int i = 0; i < definitions.size(); i++) {
            // TextUtils.isEmpty treats null and "" alike, so definitions with no value are
            // dropped.
            String str = (String) Flags.instance.registry.read((FlagDefinition) definitions.get(i));
            if (!TextUtils.isEmpty(str)) {
                flagNames.add(str);
            }
        }
        ArrayList extraFlags = new ArrayList();
        FlagLists.add(extraFlags, Helpers.EXTRA_EXPERIMENT_FLAG);
        flagNames.addAll(extraFlags);
        return flagNames;
    }

    /**
     * Checks in order: parameters and key material both present; material length equal to
     * keySizeBytes; and an ID in tertiary exactly when the parameters require one. Example:
     * parameters for 16 bytes with 32 bytes of material fail with "Key size mismatch".
     */
    public EaxKey buildKey() {
        if (((EaxKeyParams) primary) == null || ((SecretBytes) secondary) == null) {
            Errors.fail("Cannot build without parameters and/or key material");
            return null;
        }
        if (((ByteSeq) ((SecretBytes) secondary).bytes).data.length != ((EaxKeyParams) primary).keySizeBytes) {
            Errors.fail("Key size mismatch");
            return null;
        }
        if (((EaxKeyParams) primary).hasIdRequirement() && (Integer) tertiary == null) {
            Errors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((EaxKeyParams) primary).hasIdRequirement() && (Integer) tertiary != null) {
            Errors.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        // NO_PREFIX uses the shared empty prefix, while STANDARD and LEGACY derive their prefix
        // from the ID. Any other variant is reported as unknown.
        Variant variant = ((EaxKeyParams) primary).variant;
        ByteSeq prefix;
        if (variant == Variant.NO_PREFIX) {
            prefix = OutputPrefixes.EMPTY;
        } else if (variant == Variant.STANDARD) {
            prefix = OutputPrefixes.standardPrefix((Integer) tertiary);
        } else if (variant == Variant.LEGACY) {
            prefix = OutputPrefixes.legacyPrefix((Integer) tertiary);
        } else {
            StateErrors.fail("Unknown AesEaxParameters.Variant: " + variant);
            return null;
        }
        return new EaxKey((EaxKeyParams) primary, (SecretBytes) secondary, prefix, (Integer) tertiary);
    }

    /**
     * Entries of the primary map go into the target used as a Map. Entries of the secondary map
     * are written into fields of the same target by reflection. Each value list becomes an array
     * of the element type recorded when it was first added.
     */
    public void copyFieldsToMap() {
        Object target = tertiary;
        FieldMap mapValues = (FieldMap) primary;
        Iterator it = new MapView(mapValues, 0).iterator();
        while (true) {
            MapIterator mapIterator = (MapIterator) it;
            if (!mapIterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) mapIterator.next();
            TypedValues typedValues = (TypedValues) entry.getValue();
            ((Map) target).put(entry.getKey(), ArrayUtils.toTypedArray(typedValues.values, typedValues.type));
        }
        FieldMap fieldValues = (FieldMap) secondary;
        Iterator it2 = new MapView(fieldValues, 0).iterator();
        while (true) {
            MapIterator mapIterator2 = (MapIterator) it2;
            if (!mapIterator2.hasNext()) {
                return;
            }
            Map.Entry entry2 = (Map.Entry) mapIterator2.next();
            Field field = (Field) entry2.getKey();
            TypedValues typedValues2 = (TypedValues) entry2.getValue();
            Reflection.setField(field, target, ArrayUtils.toTypedArray(typedValues2.values, typedValues2.type));
        }
    }

    @Override
    public PendingResult loadDefault(ConfigRequest request, ConfigOptions options) {
        return fetchConfig(null);
    }

    /**
     * A blank ad unit id fails at once with RequestFailedException(1) instead of calling loader.
     * Otherwise ExecutionException from the load is mapped by EXECUTION_FALLBACK, and the result
     * is unwrapped and transformed. Any RequestFailedException, including the blank-id one, goes
     * to FallbackFunction with fallbackLoader. Every stage runs on the executor in primary.
     */
    public ChainableFuture loadWithFallback(AdRequest request, ResponseLoader loader, ResponseLoader fallbackLoader, ResponseTransform transform) {
        AdExecutor executor = (AdExecutor) primary;
        String adUnitId = request.adUnitId;
        StringChecks strings = Services.instance.strings;
        return FutureChains.catchingAsync(FutureChains.transformAsync(FutureChains.transformAsync(ChainableFuture.from(StringChecks.isBlank(adUnitId) ? FutureChains.immediateFailed(new RequestFailedException(1)) : FutureChains.catchingAsync(loader.load(request), ExecutionException.class, ResultMappers.EXECUTION_FALLBACK, executor)),
                ResultMappers.UNWRAP, executor), transform, executor), RequestFailedException.class, new FallbackFunction(this, fallbackLoader, request, transform, 4), executor);
    }

    /**
     * Reads a value for each definition in secondary and keeps only non-empty ones. It then
     * appends 22 experiment flag entries through FlagLists.add, one built inline and 21 shared
     * constants.
     */
    public ArrayList getAllowedFlagNames() {
        ArrayList flagNames = new ArrayList();
        ArrayList definitions = (ArrayList) secondary;
        for (int i = 0; i < definitions.size(); i++) {
            String str = (String) Flags.instance.registry.read((FlagDefinition) definitions.get(i));
            if (!TextUtils.isEmpty(str)) {
                flagNames.add(str);
            }
        }
        ArrayList experimentFlags = new ArrayList();
        FlagLists.add(experimentFlags, new StringFlag("gad:dynamite_module:experiment_id", "", 4, 17));
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_1);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_2);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_3);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_4);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_5);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_6);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_7);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_8);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_9);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_10);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_11);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_12);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_13);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_14);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_15);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_16);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_17);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_18);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_19);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_20);
        FlagLists.add(experimentFlags, ExperimentFlags.EXPERIMENT_ID_21);
        flagNames.addAll(experimentFlags);
        return flagNames;
    }

    @Override
    public ConfigListener getListener() {
        return (ConfigListener) secondary;
    }

    /**
     * Stores the token under "auch" and the email under "email". It then installs a type-10
     * instance as the application's current user, holding "", the token and the email in slot
     * order.
     */
    public static void storeUserEmail(PreferenceSource source, String authToken, String email) {
        UserPreferences preferences = new UserPreferences(source);
        preferences.get("user", "", String.class);
        preferences.put("auch", authToken);
        preferences.put("email", email);
        AlarmScheduler account = new AlarmScheduler(10, false);
        account.primary = "";
        account.secondary = authToken;
        account.tertiary = email;
        FonApplication.instance.currentUser = account;
    }

    public static final SharedPreferences getAppSetIdPreferences(Context context) {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    /**
     * commit writes synchronously and returns false on failure. The failure is logged with the
     * package name and then thrown as AppSetIdException, which rethrow passes to the caller
     * unwrapped.
     */
    public static final void recordAppSetIdUsage(Context context) {
        try {
            SharedPreferences preferences = getAppSetIdPreferences(context);
            long currentTimeMillis = System.currentTimeMillis();
            if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
                String packageName = String.valueOf(context.getPackageName());
                Log.e("AppSet",
                        packageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(packageName)
                        : new String("Failed to store app set ID last used time for App "));
                throw new AppSetIdException("Failed to store the app set ID last used time.");
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Accepts 10 to 16 inclusive. Example: 17 throws "Invalid tag size for AesCmacParameters: 17".
     * The builder capacity is the digit count plus 40 for the fixed text.
     */
    public void setTagSize(int tagSize) throws GeneralSecurityException {
        if (tagSize < 10 || tagSize > 16) {
            int capacity = String.valueOf(tagSize).length() + 40;
            String message = StringHelpers.appendValue(tagSize, "Invalid tag size for AesCmacParameters: ", new StringBuilder(capacity));
            throw new GeneralSecurityException(message);
        }
        secondary = Integer.valueOf(tagSize);
    }

    /**
     * For each format in primary, a new id is generated, so every caption track gets its own
     * output. The format must be CEA-608 or CEA-708. Its selection flags, language, accessibility
     * channel and init data are copied into a transport-stream format, which is set on the output
     * and stored at the same index in secondary.
     */
    public void createClosedCaptionTracks(OutputFactory outputFactory, TrackIdSource idSource) {
        int i = 0;
        while (true) {
            CaptionTrack[] tracks = (CaptionTrack[]) secondary;
            if (i >= tracks.length) {
                return;
            }
            // ensureGenerated must follow generateNewId before trackId or formatId is read.
            idSource.generateNewId();
            idSource.ensureGenerated();
            CaptionTrack track = outputFactory.createTrack(idSource.trackId, 3);
            MediaFormat format = (MediaFormat) ((List) primary).get(i);
            String mimeType = format.sampleMimeType;
            Validation.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: %s", mimeType);
            MediaFormatBuilder builder = new MediaFormatBuilder();
            idSource.ensureGenerated();
            builder.id = idSource.formatId;
            builder.setContainerMimeType("video/mp2t");
            builder.setSampleMimeType(format.sampleMimeType);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initData = format.initData;
            track.format(new MediaFormat(builder));
            tracks[i] = track;
            i++;
        }
    }

    /**
     * The header needs 9 bytes: a 4-byte country code, a 4-byte identifier and a 1-byte type.
     * Shorter data is ignored. Only the one fixed combination passes the rest to the reader, from
     * the position after the header.
     */
    public void handleSample(long timeUs, ParsableBytes data) {
        if (data.bytesLeft() < 9) {
            return;
        }
        int countryCode = data.readInt();
        int userIdentifier = data.readInt();
        int userDataType = data.readUnsignedByte();
        if (countryCode == 434 && userIdentifier == 1195456820 && userDataType == 3) {
            ((UserDataReader) tertiary).consume(timeUs, data);
        }
    }

    /**
     * Types other than 3 pass straight through. Type 3 is wrapped once per track id and cached, so
     * repeated calls for the same id return the same sink and do not stack wrappers.
     */
    @Override
    public TrackSink trackOutput(int trackId, int trackType) {
        SparseArray sparseArray = (SparseArray) tertiary;
        TrackOutputProvider provider = (TrackOutputProvider) primary;
        if (trackType != 3) {
            return provider.trackOutput(trackId, trackType);
        }
        TextTrackSink existing = (TextTrackSink) sparseArray.get(trackId);
        if (existing != null) {
            return existing;
        }
        TextTrackSink created = new TextTrackSink(provider.trackOutput(trackId, trackType), (TextParserFactory) secondary);
        sparseArray.put(trackId, created);
        return created;
    }

    /**
     * A cached result is reused directly. Without one, if the feature flag is off, a default is
     * built and cached. If it is on, the cache key is fetched through the request's components,
     * and RequestFailedException falls back through ConfigFunction(loader, 0). The result is then
     * chained through BoundFunction, and any exception is mapped by ResultFunction(18).
     */
    public ChainableFuture fetchConfig(RequestContext request) {
        ConfigEnvironment environment;
        Executor executor;
        ConfigLoader loader = new ConfigLoader(environment = (ConfigEnvironment) primary, request, executor = (Executor) secondary);
        ConfigResult cached = (ConfigResult) loader.cachedResult;
        PendingResult result;
        if (cached == null) {
            PendingResult loaded;
            if (!(Boolean) FeatureFlags.useCacheKey.get()) {
                loaded = FutureChains.immediate(loader.cachedResult = new ConfigResult(null, loader.buildDefault()));
            } else {
                RequestComponents components = request.getComponents();
                CacheLookup cacheLookup = (CacheLookup) environment.cacheLookup;
                KeySource keySource = components.keySource;
                CacheTaskFactory taskFactory = components.taskFactory;
                CacheTaskType taskType = CacheTaskType.GET_CACHE_KEY;
                CacheTask task = taskFactory.create(keySource.getKey(), taskType).then(new BoundFunction(components, 4, cacheLookup)).build();
                CompletionRunnable completion = new CompletionRunnable(2, components);
                AdExecutor componentExecutor = components.executor;
                task.addListener(new ListenerRunnable(task, 0, completion), componentExecutor);
                loaded = FutureChains.catching(FutureChains.transform(ChainableFuture.from(task), new ConfigFunction(loader, 1), executor), RequestFailedException.class, new ConfigFunction(loader, 0), executor);
            }
            result = FutureChains.transform(loaded, ResultFunction.DEFAULT, executor);
        } else {
            result = FutureChains.immediate(cached);
        }
        return FutureChains.catching(FutureChains.transformAsync(ChainableFuture.from(result), new BoundFunction(this, 14, request), executor), Exception.class, new ResultFunction(18), executor);
    }

    /**
     * Must run on a Looper thread, and only while no task is held, as checkState enforces. Clears
     * the stored fatal error, records the start on the boot clock, and runs the task on the
     * executor in tertiary. The returned start time is the same value given to the task.
     */
    public long startLoading(LoadJob job, LoadCallback callback, int defaultMinRetryCount) {
        Looper myLooper = Looper.myLooper();
        Asserts.checkNotNull(myLooper);
        secondary = null;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LoaderTask task = new LoaderTask(this, myLooper, job, callback, defaultMinRetryCount, elapsedRealtime);
        Asserts.checkState((LoaderTask) primary == null);
        primary = task;
        task.error = null;
        ((ExecutorService) tertiary).execute(task);
        return elapsedRealtime;
    }

    /**
     * The work runs on the single-thread executor in tertiary, and the returned task completes
     * through the shared TaskCompletion.
     */
    @Override
    public PendingTask getFuture() {
        TaskCompletion completion = new TaskCompletion();
        ((ExecutorService) tertiary).execute(new BoundTask(this, 13, completion));
        return completion.task;
    }

    /**
     * Needs init first, which supplies the shifter and the sink. A sample is dropped while either
     * time is still -9223372036854775807L, the unset marker the shifter returns. If the offset
     * changes, a rebuilt format is stored and published before the data. The whole remaining
     * payload is written as one sample.
     */
    @Override
    public void writeSample(ByteArrayReader reader) {
        Asserts.checkNotNull((TimestampShifter) secondary);
        int sdkLevel = Platform.SDK_LEVEL;
        TimestampShifter shifter = (TimestampShifter) secondary;
        long sampleTime;
        synchronized (shifter) {
            long lastTimestamp = shifter.lastTimestamp;
            // Uses the last timestamp plus the offset once a timestamp exists, otherwise the first
            // timestamp. The lock keeps both fields consistent with each other.
            sampleTime = lastTimestamp != -9223372036854775807L ? lastTimestamp + shifter.timestampOffset : shifter.getFirstTimestamp();
        }
        long offset = ((TimestampShifter) secondary).getTimestampOffset();
        if (sampleTime == -9223372036854775807L) {
            return;
        }
        if (offset == -9223372036854775807L) {
            return;
        }
        TrackFormat format = (TrackFormat) primary;
        if (offset != format.subsampleOffset) {
            TrackFormatBuilder builder = format.buildUpon();
            builder.subsampleOffset = offset;
            TrackFormat updatedFormat = new TrackFormat(builder);
            this.primary = updatedFormat;
            TrackSink sink = (TrackSink) this.tertiary;
            sink.setFormat(updatedFormat);
        }
        int size = reader.bytesLeft();
        TrackSink sink = (TrackSink) this.tertiary;
        sink.writeData(size, reader);
        sink.commitSample(sampleTime, 1, size, 0, null);
    }

    /**
     * The id must be advanced before trackId is read. The output is opened with track type 5 and
     * given the format created by the type-8 constructor.
     */
    @Override
    public void init(TimestampShifter shifter, TrackOutputProvider provider, TrackIdSource idSource) {
        secondary = shifter;
        idSource.advance();
        idSource.ensureAdvanced();
        TrackSink sink = provider.trackOutput(idSource.trackId, 5);
        tertiary = sink;
        sink.setFormat((TrackFormat) primary);
    }

    @Override
    public void setListener(SeekInfo seekInfo) {
        ((TrackOutputProvider) primary).setListener(seekInfo);
    }

    /**
     * Returns the first orientation other than -1 in parser order, resetting the position after
     * every parser even if it throws. The result is -1 when no parser knows the orientation or the
     * buffer is null.
     */
    @Override
    public int detectFormat() {
        ArrayList parsers = (ArrayList) secondary;
        ByteBuffer buffer = Buffers.rewind((ByteBuffer) primary);
        BufferPool pool = (BufferPool) tertiary;
        if (buffer != null) {
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                HeaderParser parser = (HeaderParser) parsers.get(i);
                int orientation;
                try {
                    orientation = parser.getOrientation(buffer, pool);
                } finally {
                    ((Buffer) buffer).position(0);
                }
                if (orientation != -1) {
                    return orientation;
                }
            }
        }
        return -1;
    }

    /**
     * Sizes are in bytes: only 16 and 32 pass. Example: 24 throws with "Invalid key size 192", the
     * size shown in bits.
     */
    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", Integer.valueOf(keySize * 8)));
        }
        primary = Integer.valueOf(keySize);
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, leaves without a
     * throws clause. The RuntimeException return type lets callers write throw rethrow(e), so the
     * compiler sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Works only with a non-null editable, non-negative lengths and a collapsed cursor. It deletes
     * only when a GlyphSpan lies in the computed range, widening the range to whole spans, and
     * otherwise returns false.
     */
    public static boolean deleteSurroundingText(BatchEditTarget inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int deleteEnd;
                if (inCodePoints) {
                    // Walk back over beforeLength code points; invalid UTF-16 yields -1.
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart:
                    {
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            invalidStart:
                            while (true) {
                                boolean awaitingHighSurrogate = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Running past the start clamps to 0, unless that happens
                                    // between the halves of a pair.
                                    if (--selectionStart < 0) {
                                        if (awaitingHighSurrogate) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char ch = editable.charAt(selectionStart);
                                    if (awaitingHighSurrogate) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(ch)) {
                                        break invalidStart;
                                    }
                                    // A low surrogate counts only together with the high surrogate
                                    // that must precede it.
                                    awaitingHighSurrogate = true;
                                }
                            }
                        }
                        selectionStart = -1;
                    }
                    // Walk forward over afterLength code points; invalid UTF-16 yields -1.
                    int remainingAfter = Math.max(afterLength, 0);
                    deleteEnd = editable.length();
                    findEnd:
                    {
                        // If the cursor is out of bounds, the end becomes -1.
                        if (selectionEnd >= 0 && deleteEnd >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd:
                            while (true) {
                                boolean awaitingLowSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        deleteEnd = selectionEnd;
                                        break findEnd;
                                    }
                                    // Running past the end keeps deleteEnd at the text length,
                                    // unless a pair was left open.
                                    if (selectionEnd >= deleteEnd) {
                                        if (awaitingLowSurrogate) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char ch = editable.charAt(selectionEnd);
                                    if (awaitingLowSurrogate) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(ch)) {
                                        break invalidEnd;
                                    }
                                    // A high surrogate needs the next char to be its low surrogate
                                    // before the code point counts.
                                    selectionEnd++;
                                    awaitingLowSurrogate = true;
                                }
                            }
                        }
                        deleteEnd = -1;
                    }
                    // Invalid surrogate layout on either side cancels the whole deletion.
                    if (selectionStart == -1 || deleteEnd == -1) {
                        return false;
                    }
                } else {
                    // Counts are chars here and are clamped to the text. Example: cursor 5 with
                    // beforeLength 2 and afterLength 10 in 8 chars gives 3..8.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    deleteEnd = Math.min(selectionEnd + afterLength, editable.length());
                }

                // Extends the range to delete spans within the region.
                GlyphSpan[] spans = editable.getSpans(selectionStart, deleteEnd, GlyphSpan.class);
                // Example: range 3..8 with a span over 2..4 becomes 2..8.
                if (spans != null && spans.length > 0) {
                    for (GlyphSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        deleteEnd = Math.max(spanEnd, deleteEnd);
                    }
                    int from = Math.max(selectionStart, 0);
                    int to = Math.min(deleteEnd, editable.length());
                    // The batch edit wraps the delete so the connection treats it as one edit.
                    inputConnection.beginBatchEdit();
                    editable.delete(from, to);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only applies with no modifier keys and a collapsed cursor. Forward delete removes a span
     * that starts at the cursor, and backspace removes one that ends there. A cursor strictly
     * inside a span removes the span whatever the direction. Only the first touching span is
     * deleted, and false means no span was involved.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean isForwardDelete) {
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }

        final GlyphSpan[] spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan.class);
        if (spans != null && spans.length > 0) {
            for (final GlyphSpan span : spans) {
                final int spanStart = editable.getSpanStart(span);
                final int spanEnd = editable.getSpanEnd(span);
                // See if the span is touching our selection, delete it if it is.
                if ((isForwardDelete && spanStart == selectionStart)
                        || (!isForwardDelete && spanEnd == selectionStart)
                        || selectionStart > spanStart && selectionStart < spanEnd) {
                    editable.delete(spanStart, spanEnd);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds the job's delay to the boot clock, so the result is meant for elapsed-realtime alarm
     * types. Example: elapsedRealtime 1,000,000 ms and a delay of 60,000 ms give 1,060,000.
     */
    public static long computeTriggerTime(ScheduledJob alarm) {
        EnumMap apiFlags = JobSettings.apiFlags;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        JobSettings.clock.getClass();
        return JobTiming.getDelay(alarm) + elapsedRealtime;
    }
}
