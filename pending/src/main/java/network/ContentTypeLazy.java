package network;

import V5.n_2;
import V5.r_2;

import java.util.regex.Pattern;

import lk.A_2;
import lk.i;

public final class ContentTypeLazy implements pi.a_2 {

   public final int selector;
   public final RecipientType response;

   public ContentTypeLazy(final RecipientType response, final int selector) {
       this.selector = selector;
       this.response = response;
   }

   @Override
   public final Object invoke() {
       final RecipientType response = this.response;
       return switch (selector) {
            case 0 -> {
               // Reading the static field makes sure its class is initialized first.
               final i companion = i.n;
               yield n_2.a(response.headers);
            }
            default -> {
               final String contentType = response.headers.a("Content-Type");
               if (contentType != null) {
                  // Reading the pattern makes sure its class is initialized first.
                  final Pattern pattern = A_2.d;
                  yield r_2.b(contentType);
               }
               yield null;
            }
        };
   }
}
