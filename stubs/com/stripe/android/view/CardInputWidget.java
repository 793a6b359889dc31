// Stand-in for Stripe's CardInputWidget: three fields (card number, expiry MM/YY, CVC) in a row;
// getCard() gives a Card only when the entry is complete and valid, else null.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

public class CardInputWidget extends LinearLayout {
    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        numberField = addField(context, "Card number", 3f);
        expiryField = addField(context, "MM/YY", 1f);
        cvcField = addField(context, "CVC", 1f);
        expiryField.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
    }

    private EditText addField(Context context, String hint, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public Card getCard() {
        // Stripe's widget groups the digits as they are typed, but nothing is formatted here, so
        // spaces and dashes are dropped on read.
        String number = numberField.getText().toString().replaceAll("[\\s-]", "");
        // Stripe's widget inserts the slash itself, but here it must be typed, or getCard gives
        // null.
        String[] expiry = expiryField.getText().toString().trim().split("/");
        if (expiry.length != 2 || !expiry[0].trim().matches("\\d{1,2}") || !expiry[1].trim().matches("\\d{2}")) {
            return null;
        }
        Card card = new Card(number, Integer.parseInt(expiry[0].trim()),
                2000 + Integer.parseInt(expiry[1].trim()), cvcField.getText().toString().trim());
        return card.validateCard() ? card : null;
    }
}
