/*
 * Converts javamoney Money to and from a two-field JSON object through a single shared instance.
 * write emits null for a null value, otherwise {"numberStripped":…,"currency":"<code>"}.
 * deserialize reads the currency either as a plain string or from a nested object's currencyCode,
 * then rebuilds Money from the numberStripped value. For example,
 * {"numberStripped":12.50,"currency":"EUR"} becomes 12.50 EUR when the parser yields that number
 * as a BigDecimal.
 */
package app.money;

import com.alibaba.fastjson.JSONObject;

import app.api.util.JsonParser;

import app.parser.JsonDeserializer;

import java.lang.reflect.Type;
import java.math.BigDecimal;

import javax.money.Monetary;

import app.serial.SerializeWriter;
import app.serial.JsonSerializer;
import app.serial.ObjectSerializer;

import org.javamoney.moneta.Money;

public final class MoneySerializer implements ObjectSerializer, JsonDeserializer {
    public static final MoneySerializer INSTANCE = new MoneySerializer();

    @Override // app.serial.ObjectSerializer
    public final void write(JsonSerializer serializer, Object object, Object fieldName, Type type, int features) {
        Money money = (Money) object;
        if (money == null) {
            serializer.writeNull();
            return;
        }
        SerializeWriter serializeWriter = serializer.out;
        // The '{' prefix opens the object before the first field, and ',' separates the second
        // field; 125 is the character code of '}', which closes it.
        serializeWriter.writeFieldValue('{', "numberStripped", money.getNumberStripped());
        serializeWriter.writeFieldValue(',', "currency", money.getCurrency().getCurrencyCode());
        serializeWriter.write(125);
    }

    @Override // app.parser.JsonDeserializer
    public final int getFastMatchToken() {
        return 0;
    }

    @Override // app.parser.JsonDeserializer
    public final Object deserialize(JsonParser jsonParser, Type type, Object fieldName) {
        JSONObject jsonObject = jsonParser.parseObject();
        Object currency = jsonObject.get("currency");
        String currencyCode = null;
        // This unwraps the nested form {"currency":{"currencyCode":"EUR"}} to "EUR" before the
        // string check below.
        if (currency instanceof JSONObject) {
            currency = ((JSONObject) currency).getString("currencyCode");
        }
        if (currency instanceof String) {
            currencyCode = (String) currency;
        }
        Object number = jsonObject.get("numberStripped");
        // A missing number or any non-BigDecimal value leaves this null, which ends in
        // UnsupportedOperationException.
        BigDecimal bigDecimal = number instanceof BigDecimal ? (BigDecimal) number : null;
        if (bigDecimal != null) {
            return Money.of(bigDecimal, Monetary.getCurrency(currencyCode, new String[0]));
        }
        throw new UnsupportedOperationException();
    }
}
