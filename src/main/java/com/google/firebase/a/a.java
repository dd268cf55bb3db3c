/*
 * Forwards named events with a parameter bundle to the AppMeasurement held by the host given at
 * construction; any name other than "_iap" is checked first, and a failed check sends an error
 * with key "_ev" instead.
 */
package com.google.firebase.a;

import android.os.Bundle;

import com.google.android.gms.c.al;
import com.google.android.gms.c.ba;
import com.google.android.gms.c.p;
import com.google.android.gms.measurement.AppMeasurement;

public final class a {
   private final al a;

   public final void a(String name, Bundle params) {
      AppMeasurement measurement = this.a.f;
      p.R();
      // The name "_iap" skips the check and is always logged.
      if(!"_iap".equals(name)) {
         // An invalid event name is reported as an error event instead of being logged
         int errorCode = measurement.a_4.i().b(name);
         // Zero means the name passed. On any other code the event is dropped, and the error
         // carries the name as returned by ba.a along with the name's original length.
         if(errorCode != 0) {
            measurement.a_4.i();
            String truncatedName = ba.a(name, p.y(), true);
            int length = name.length();
            measurement.a_4.i().a(errorCode, "_ev", truncatedName, length);
            return;
         }
      }

      measurement.a_4.h().a("app", name, params);
   }

   public a(al host) {
      com.google.android.gms.common.internal.c.a(host);
      this.a = host;
   }

   public static class c {
   }

   public static class b {
   }

   public static class a_2 {
   }
}
