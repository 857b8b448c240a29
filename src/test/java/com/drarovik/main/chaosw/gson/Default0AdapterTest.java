/*
 * Builds a Gson with DoubleDefault0Adapter and LongDefault0Adapter registered for both the
 * primitive and the boxed types, and reads a small Bean. The tests show how the adapters treat
 * empty or "null" text, JSON null, numbers given as text, a long beyond double precision, and text
 * that is not a number.
 */
package com.drarovik.main.chaosw.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;

/**
 * The lenient number rules the client Gson applies to long and double fields of server replies.
 */
public class Default0AdapterTest {

    /**
     * Holds one field of each registered type, so each of the four registrations is exercised.
     */
    static class Bean {
        long id;
        Long boxedId;
        double price;
        Double boxedPrice;
    }

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
            .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
            .registerTypeAdapter(Long.class, new LongDefault0Adapter())
            .registerTypeAdapter(long.class, new LongDefault0Adapter())
            .create();

    @Test
    public void emptyAndNullTextGiveZero_jsonNullStaysNull() {
        // Quoted "" and "null" both give 0, while a real JSON null leaves the boxed fields null.
        Bean bean = gson.fromJson("{\"id\":\"\",\"boxedId\":\"null\",\"price\":\"null\",\"boxedPrice\":\"\"}", Bean.class);
        assertEquals(0L, bean.id);
        assertEquals(Long.valueOf(0L), bean.boxedId);
        assertEquals(0.0, bean.price, 0.0);
        assertEquals(Double.valueOf(0.0), bean.boxedPrice);

        bean = gson.fromJson("{\"boxedId\":null,\"boxedPrice\":null}", Bean.class);
        assertNull(bean.boxedId);
        assertNull(bean.boxedPrice);
    }

    @Test
    public void numbersAndNumberTextAreRead() {
        // The text "3.9" read into a Long gives 3: the fraction is dropped. The bare number 7
        // reads into a Double as 7.0.
        Bean bean = gson.fromJson("{\"id\":\"42\",\"boxedId\":\"3.9\",\"price\":\"19.90\",\"boxedPrice\":7}", Bean.class);
        assertEquals(42L, bean.id);
        assertEquals(Long.valueOf(3L), bean.boxedId);
        assertEquals(19.9, bean.price, 1e-9);
        assertEquals(7.0, bean.boxedPrice, 0.0);
    }

    @Test
    public void bigLongIdKeepsEveryDigit() {
        // 2^53 + 1 cannot be held by a double: a detour through double would give ...992.
        Bean bean = gson.fromJson("{\"id\":\"9007199254740993\",\"boxedId\":9007199254740993}", Bean.class);
        assertEquals(9007199254740993L, bean.id);
        assertEquals(Long.valueOf(9007199254740993L), bean.boxedId);
    }

    @Test
    public void textThatIsNoNumberIsASyntaxError() {
        // Non-number text in either a long or a double field must throw JsonSyntaxException; fail
        // stops the test if it does not.
        for (String json : new String[]{"{\"id\":\"abc\"}", "{\"price\":\"abc\"}"}) {
            try {
                gson.fromJson(json, Bean.class);
                fail(json);
            } catch (JsonSyntaxException expected) {
                // the reply is rejected, as with a plain Gson
            }
        }
    }
}
