/*
 * Carries several unrelated callback roles, with the int kind fixed at construction choosing the
 * branch taken inside apply, fromBundle and createExtractors. apply either runs a Reply statement
 * for kind 0 or reads one long from a Cursor. fromBundle rebuilds clipping settings, channel
 * options, a user rating, a timeline snapshot or a format group from a Bundle, and
 * createExtractors picks one extractor type. getFormattedValue and deviceType give the same result
 * for every kind, and createExtractorsFor always defers to createExtractors. Instances hold no
 * state besides kind, so one instance per kind can be shared.
 */
package app.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.util2.DateFormatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import codec.PayloadEncoding;

import collect.ArrayFixedList;
import collect.FixedList;
import collect.FixedListIterator;

import extractor.ExtractorSource;
import extractor.StreamExtractor;

import extractors.fallback.FallbackExtractor;
import extractors.primary.PrimaryExtractor;
import extractors.secondary.SecondaryExtractor;
import extractors.tertiary.TertiaryExtractor;

import helpers.Strings;

import java.util.ArrayList;
import java.util.Map;

import loading.LoadState;
import loading.LoadTask;

import platform.PlatformInfo;

import player.BundleValue;
import player.ChannelOptions;
import player.ChannelTask;
import player.HeartUserRating;
import player.MediaEntry;
import player.MediaTimeline;
import player.PercentUserRating;
import player.StarUserRating;
import player.ThumbUserRating;
import player.UserRating;

import source.FormatGroup;

import sqlite.Reply;

import store.EventStore;

import util.Assert;
import util.BundleLists;

/**
 * Every switch reads only kind, and the constructor accepts any int; a value no switch lists
 * simply falls into that switch's default branch.
 */
public final class BundleCreator implements IValueFormatter, EventStore.Operation, BundleValue.Factory, LoadTask.Callback, ExtractorSource, PlatformInfo.ValueReader {
   /**
    * Shared instances exist for kinds 0, 1, 3, 4, 5, 7, 10, 11, 12 and 13; kinds 6, 8 and 9, which
    * the switches also handle, can only be obtained through the public constructor.
    */
   public static final BundleCreator ZERO_FACTORY = new BundleCreator(0);
   public static final BundleCreator ONE_FACTORY;
   public static final BundleCreator THREE_FACTORY;
   public static final BundleCreator FOUR_FACTORY;
   public static final BundleCreator FIVE_FACTORY;
   public static final BundleCreator SEVEN_FACTORY;
   public static final BundleCreator TEN_FACTORY;
   public static final BundleCreator ELEVEN_FACTORY;
   public static final BundleCreator TWELVE_FACTORY;
   public static final BundleCreator THIRTEEN_FACTORY;
   public final int kind;

   static {
      // Runs once at class load, so every shared instance is built before any caller can read
      // these fields.
      BundleCreator var0 = new BundleCreator(1);
      ONE_FACTORY = var0;
      var0 = new BundleCreator(3);
      THREE_FACTORY = var0;
      var0 = new BundleCreator(4);
      FOUR_FACTORY = var0;
      var0 = new BundleCreator(5);
      FIVE_FACTORY = var0;
      var0 = new BundleCreator(7);
      SEVEN_FACTORY = var0;
      var0 = new BundleCreator(10);
      TEN_FACTORY = var0;
      var0 = new BundleCreator(11);
      ELEVEN_FACTORY = var0;
      var0 = new BundleCreator(12);
      TWELVE_FACTORY = var0;
      var0 = new BundleCreator(13);
      THIRTEEN_FACTORY = var0;
   }

   public BundleCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public Object apply(Object input) {
      // Kind 0 treats input as a Reply and returns whatever executeStatement returns; every other
      // kind treats it as a Cursor, so passing the wrong type fails with a ClassCastException.
      switch (this.kind) {
         case 0:
            return ((Reply) input).executeStatement();
         default: {
            Cursor cursor = (Cursor) input;
            PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
            // Value of the first column of the first row, or 0 when there is none.
            return cursor.moveToNext() ? cursor.getLong(0) : 0L;
         }
      }
   }

   @Override
   public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler handler) {
      // The label comes from the entry's y value alone; value, dataSetIndex and handler are
      // ignored. Math.round on a float gives an int with halves rounded up, so y = 42.5 shows as
      // "43%" and y = 7.2 as "7%".
      return Math.round(entry.getY()) + "%";
   }

   @Override
   public String deviceType(Object input) {
      // Checks run in a fixed order and the first feature found wins, so a device reporting both
      // the television and the watch feature is labelled "tv". The automotive check needs API 23
      // and the embedded check API 26; thanks to the && short-circuit, hasSystemFeature is not
      // even asked below those levels. A device matching none of the four gets the empty string
      // rather than null.
      Context context = (Context) input;
      int sdk = Build.VERSION.SDK_INT;
      if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
         return "tv";
      }

      if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
         return "watch";
      }

      if (sdk >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
         return "auto";
      }

      if (sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
         return "embedded";
      }

      return "";
   }

   public StreamExtractor[] createExtractors() {
      // Each call builds a new one-element array holding a fresh extractor. Kinds 8, 9 and 10
      // select the primary, secondary and tertiary extractor; all other kinds get the fallback, so
      // TEN_FACTORY is the only shared instance that does not.
      switch (this.kind) {
         case 8:
            return new StreamExtractor[]{new PrimaryExtractor(0)};
         case 9:
            return new StreamExtractor[]{new SecondaryExtractor(0)};
         case 10:
            return new StreamExtractor[]{new TertiaryExtractor(0)};
         default:
            return new StreamExtractor[]{new FallbackExtractor()};
      }
   }

   @Override
   public BundleValue fromBundle(Bundle bundle) {
      // Kinds 3 to 6 have their own readers; every other kind, including shared ones such as 0 and
      // 1, reads a FormatGroup.
      switch (this.kind) {
         case 3: {
            BundleValue.Factory<MediaEntry.ClippingState> clippingFactory = MediaEntry.Clipping.FACTORY;
            MediaEntry.Clipping.Builder builder = new MediaEntry.Clipping.Builder();
            // A missing start defaults to 0; a stored negative start fails the assertion before
            // the builder sees it.
            long startMs = bundle.getLong(MediaEntry.Clipping.keyFor(0), 0L);
            Assert.isTrue(startMs >= 0L);
            builder.startMs = startMs;
            // Long.MIN_VALUE is both the default and the only negative end allowed, so a missing
            // end passes, while a stored end of -5 fails the assertion.
            long endMs = bundle.getLong(MediaEntry.Clipping.keyFor(1), Long.MIN_VALUE);
            Assert.isTrue(endMs == Long.MIN_VALUE || endMs >= 0L);
            builder.endMs = endMs;
            // The three flags default to false when their keys are absent.
            builder.relativeToLiveWindow = bundle.getBoolean(MediaEntry.Clipping.keyFor(2), false);
            builder.relativeToDefaultPosition = bundle.getBoolean(MediaEntry.Clipping.keyFor(3), false);
            builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.Clipping.keyFor(4), false);
            return builder.build();
         }
         case 4:
            return new ChannelOptions(bundle);
         case 5: {
            BundleValue.Factory<UserRating> ratingFactory = UserRating.FACTORY;
            // The type sits under Integer.toString(0, 36), which is "0"; a missing key yields -1
            // and reaches the exception below, as does any value above 3.
            int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
            BundleValue.Factory typeFactory;
            if (ratingType == 0) {
               typeFactory = HeartUserRating.FACTORY;
            } else if (ratingType == 1) {
               typeFactory = PercentUserRating.FACTORY;
            } else if (ratingType == 2) {
               typeFactory = StarUserRating.FACTORY;
            } else if (ratingType == 3) {
               typeFactory = ThumbUserRating.FACTORY;
            } else {
               throw new IllegalArgumentException(Strings.withInt(44, "Encountered unknown rating type: ", ratingType));
            }
            // The chosen subtype factory receives the whole bundle, including the type key, and
            // builds the result.
            return typeFactory.fromBundle(bundle);
         }
         case 6: {
            // Windows and periods come from binders stored under timeline keys 0 and 1, each
            // converted with its own factory.
            FixedList windows = MediaTimeline.listFromBinder(MediaTimeline.WindowInfo.FACTORY, DateFormatter.getBinder(bundle, MediaTimeline.keyFor(0)));
            FixedList periods = MediaTimeline.listFromBinder(MediaTimeline.PeriodInfo.FACTORY, DateFormatter.getBinder(bundle, MediaTimeline.keyFor(1)));
            int[] order = bundle.getIntArray(MediaTimeline.keyFor(2));
            // With no stored order array the natural order is used: three windows give {0, 1, 2}.
            // This branch casts windows to ArrayFixedList to read its size, so another list type
            // would throw here.
            if (order == null) {
               // Default to the natural window order.
               int count = ((ArrayFixedList) windows).size;
               order = new int[count];
               for (int i = 0; i < count; i++) {
                  order[i] = i;
               }
            }
            return new MediaTimeline.Snapshot(windows, periods, order);
         }
         default: {
            BundleValue.Factory<FormatGroup> groupFactory = FormatGroup.FACTORY;
            BundleValue.Factory formatFactory = ChannelTask.FACTORY;
            // The format list is read from the same key "0" that the rating branch uses for its
            // type.
            ArrayList formats = bundle.getParcelableArrayList(Integer.toString(0, 36));
            FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
            // readList converts each entry with ChannelTask.FACTORY and gets ArrayFixedList.EMPTY
            // as its third argument; the zero-length array lets toArray allocate a ChannelTask
            // array of the right size.
            ChannelTask[] tasks = (ChannelTask[]) BundleLists.readList(formatFactory, formats, ArrayFixedList.EMPTY).toArray(new ChannelTask[0]);
            return new FormatGroup(tasks);
         }
      }
   }

   @Override
   public StreamExtractor[] createExtractorsFor(Uri uri, Map headers) {
      // Every branch makes the same call, so uri and headers are ignored and the result depends
      // only on kind.
      switch (this.kind) {
         case 8:
            return this.createExtractors();
         case 9:
            return this.createExtractors();
         case 10:
            return this.createExtractors();
         default:
            return this.createExtractors();
      }
   }

   @Override
   public void initialize() {
      int state = LoadState.CURRENT;
   }
}
