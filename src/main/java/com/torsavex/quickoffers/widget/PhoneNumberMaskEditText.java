package com.torsavex.quickoffers.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that masks the entered digits as a phone number in the form (XXX) XXX-XXXX.
 */

public class PhoneNumberMaskEditText extends EditText {

	/**
	 * Length of "(XXX) XXX-XXXX": 10 digits plus 4 mask characters.
	 */
	private static final int INPUT_LENGTH = 14;

	private static final int PHONE_LENGTH = 10;

	public PhoneNumberMaskEditText(final Context context) {
		super(context);
		init();
	}

	public PhoneNumberMaskEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PhoneNumberMaskEditText(
			final Context context,
			final AttributeSet attrs,
			final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PhoneNumberMaskEditText(
			final Context context,
			final AttributeSet attrs,
			final int defStyleAttr,
			final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		addTextChangedListener(mTextWatcher);
		setMaxLines(1);
		setInputType(InputType.TYPE_CLASS_PHONE);
		InputFilter.LengthFilter inputLengthFilter = new InputFilter.LengthFilter(INPUT_LENGTH);
		setFilters(new InputFilter[]{inputLengthFilter});
	}

	/**
	 * All three callbacks are overridden without calling super, so only the mask below is applied.
	 */
	private PhoneNumberFormattingTextWatcher mTextWatcher = new PhoneNumberFormattingTextWatcher() {
		private boolean backspacingFlag = false;
		private boolean editedFlag = false;
		private int cursorComplement;

		@Override
		public void afterTextChanged(Editable s) {
			// Strips mask characters, so formatting always restarts from the raw digits.
			String phone = regexPhoneNumber(s);

			// put the first PHONE_LENGTH characters on the string to be formatted
			if (phone.length() > PHONE_LENGTH) {
				phone = phone.substring(0, PHONE_LENGTH);
			}

			// setText below re-enters this watcher. The nested call sees editedFlag set, only
			// clears it, and so stops the recursion.
			if (!editedFlag) {

				// While backspacing no mask is applied, so the user can delete mask characters.
				// For example, "1234567" becomes "(123) 456-7" and "123" becomes "(123) ".
				if (phone.length() >= 6 && !backspacingFlag) {
					//we put the mask on the number (XXX) XXX-XXXX (standard)
					editedFlag = true;
					String ans = "(" +
							phone.substring(0, 3) +
							") " +
							phone.substring(3, 6) +
							"-" +
							phone.substring(6);
					setText(ans);
					// Keeps the cursor the same distance from the end as before the edit, so
					// typing mid-number does not jump to the end.
					setSelection(getText().length() - cursorComplement);
				}
				else if (phone.length() >= 3 && !backspacingFlag) {
					//we put the mask on the number (XXX) XXX
					editedFlag = true;
					String ans = "(" +
							phone.substring(0, 3) +
							") " + phone.substring(3);
					setText(ans);
					setSelection(getText().length() - cursorComplement);
				}
			}
			else {
				editedFlag = false;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// cursorComplement is the number of characters after the cursor, measured before the
			// change. For example, length 8 with the cursor at 5 gives 3.
			cursorComplement = s.length() - getSelectionStart();
			//we check if the user is erasing, in this case true
			if (count > after) {
				backspacingFlag = true;
			}
			else {
				backspacingFlag = false;
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
	};

	private String regexPhoneNumber(Editable s) {
		//we delete the residues of a previous format, if it were the case
		return s.toString().replaceAll("[^\\d]", "");
	}

	public String getUnFormattedPhoneNumber() {
		// Returns digits only, up to 14 because of the length filter.
		return this.regexPhoneNumber(this.getText());
	}

	public boolean isValidPhoneNumber() {
		// Valid only with exactly 10 digits after stripping the mask.
		return getText() != null && getUnFormattedPhoneNumber().length() == PHONE_LENGTH;
	}
}
