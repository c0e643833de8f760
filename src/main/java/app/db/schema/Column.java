package app.db.schema;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the result-set column that a model's setter takes (read by {@link app.db.query.Result}). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Column {

    /**
     * Write it in upper case; Result matches it against upper-cased column labels.
     */
    String name();
}
