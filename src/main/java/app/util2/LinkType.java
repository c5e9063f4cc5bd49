/*
 * Holds a link label and whether it is an applink. toString renders the kind word, "Applink" or
 * "Unclassified", followed by the label in parentheses when a label is set.
 */
package app.util2;

import app.binding.StringUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LinkType {
   public final String label;
   public final boolean applink;

   /**
    * The DefaultConstructorMarker argument is ignored; only type and valid are stored.
    */
   public LinkType(String type, boolean valid, DefaultConstructorMarker src) {
      label = type;
      applink = valid;
   }

   @Override
   public String toString() {
      String kind = this.applink ? "Applink" : "Unclassified";
      String value = this.label;
      if (value != null) {
         kind = StringUtils.appendToString(new StringBuilder().append(kind).append('('), value, ')');
      }

      return kind;
   }

}
