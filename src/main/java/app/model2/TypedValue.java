package app.model2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Vrednost koja je tekst ili lista, zavisno od tipa.
 */
public class TypedValue implements Serializable {
    public static final int TYPE_STRING = 1;

    public final int type;
    public Object value;

    /**
     * Every type except TYPE_STRING starts with an empty ArrayList. A string value starts null,
     * and toString then renders "null".
     */
    public TypedValue(int type) {
        this.type = type;
        if (type != TYPE_STRING)
            value = new ArrayList<>();
    }

    /**
     * Vraca tekstualni opis podatka koji se cuva u vrednosti.
     */
    @Override
    public String toString() {
        switch (type) {

            case TYPE_STRING:
                return String.valueOf(value);

        }

        return super.toString();
    }
}
