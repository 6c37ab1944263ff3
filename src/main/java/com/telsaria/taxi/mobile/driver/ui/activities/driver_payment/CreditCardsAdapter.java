/*
 * Binds ShortCreditCard items into RecyclerView rows with a type icon and number, and reports user
 * actions through callbacks given to the constructor. The row whose id equals selectedCard's gets
 * the selected look and, when cvcRequired, a focused CVC field whose text goes to cvcChanged and
 * whose Done key validates the code before calling cvcEntered. The owner shares state through the
 * package-private selectedCard and securityCode fields, read on each bind; the adapter never
 * assigns them, so selection moves only when the owner updates selectedCard.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.driver_payment;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.ShortCreditCard;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardNumberType;
import com.telsaria.taxi.mobile.driver.utils.CreditCardUtils;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class CreditCardsAdapter extends RecyclerView.Adapter<CreditCardsAdapter.ViewHolder> {

	protected Logger logger;

	/**
	 * Kept by reference, not copied, so the owner's later edits show after a notify call; must be
	 * non-null because getItemCount reads its size.
	 */
	List<ShortCreditCard> creditCards;
	ShortCreditCard selectedCard;
	private boolean cvcRequired;
	/**
	 * Restored into the CVC field on each bind of the selected row; null shows an empty field.
	 */
	String securityCode;

	private Action1<ShortCreditCard> onCardSelected;
	private Action1<ShortCreditCard> onCardRemove;
	private Action1<String> cvcChanged;
	private Action2<ShortCreditCard, String> cvcEntered;


	CreditCardsAdapter(List<ShortCreditCard> creditCards, boolean cvcRequired, Action1<ShortCreditCard> onCardSelected,
					   Action1<ShortCreditCard> onCardRemove, Action1<String> cvcChanged, Action2<ShortCreditCard, String> cvcEntered) {

		MetaHelper.createLoggers(this);

		this.creditCards = creditCards;
		this.cvcRequired = cvcRequired;

		this.onCardSelected = onCardSelected;
		this.onCardRemove = onCardRemove;
		this.cvcChanged = cvcChanged;
		this.cvcEntered = cvcEntered;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.item__credit_card, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int position) {
		final ShortCreditCard creditCard = creditCards.get(position);

		// setClipToOutline exists only from API 21, so older devices hide the bottom background
		// image instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			viewHolder.itemView.setClipToOutline(true);
		} else {
			viewHolder.cardLayoutBgBottomView.setVisibility(View.GONE);
		}

		// An unknown type id yields null from fromId and falls back to the default card icon.
		CreditCardNumberType cardType = CreditCardNumberType.fromId(creditCard.type);
		if (cardType == null) {
			viewHolder.cardTypeImageView.setImageResource(R.drawable.ic_credit_card_default);
		} else {
			viewHolder.cardTypeImageView.setImageResource(CreditCardUtils.getCreditCardNumberTypeResourceId(cardType));
		}
		viewHolder.cardNumberTextView.setText(creditCard.number);

		// Without a selection callback no click listener is set; after the callback,
		// notifyDataSetChanged rebinds every row so a selectedCard changed inside it is redrawn.
		if (onCardSelected != null) {
			viewHolder.itemView.setOnClickListener(new OnOneClickAdapter() {
				@Override
				public void onOneClick(View v) {
					onCardSelected.call(creditCard);
					notifyDataSetChanged();
				}
			});
		}

		viewHolder.removeButton.setOnClickListener(new OnOneClickAdapter() {
			@Override
			public void onOneClick(View v) {
				// Called without a null check, so onCardRemove must be non-null; taking the card
				// out of creditCards is left to the owner.
				onCardRemove.call(creditCard);
			}
		});

		// Both branches set background, bottom image and CVC visibility, because a recycled holder
		// keeps whatever its previous card had.
		if (selectedCard != null && selectedCard.id == creditCard.id) {
			viewHolder.itemView.setBackgroundResource(R.drawable.shape__credit_card_selected_bg);
			viewHolder.cardLayoutBgBottomView.setImageResource(R.drawable.bg__credit_card_selected);
			if (cvcRequired) {
				viewHolder.cvcEditText.setVisibility(View.VISIBLE);
				// The old watcher is removed first so restoring securityCode does not echo back
				// through cvcChanged, and so repeated binds do not stack watchers that would each
				// report every change.
				viewHolder.cvcEditText.removeTextChangedListener(viewHolder.cvcWatcher);
				viewHolder.cvcEditText.setText(securityCode);
				viewHolder.cvcEditText.requestFocus();
				viewHolder.cvcWatcher = new TextChangedAdapter() {
					@Override
					public void afterTextChanged(Editable s) {
						cvcChanged.call(s.toString());
					}
				};
				viewHolder.cvcEditText.addTextChangedListener(viewHolder.cvcWatcher);
				// Only the Done action is consumed by returning true; any other action returns
				// false, so the default IME handling goes on.
				viewHolder.cvcEditText.setOnEditorActionListener((v, actionId, event) -> {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						logger.d("IME action done");
						String cvc = viewHolder.cvcEditText.getText().toString();
						// Rejects blank input, fewer than four characters on an AMEX card, or
						// fewer than three on any card: "123" passes for a non-AMEX card but fails
						// for AMEX; longer input and non-digits are not checked here.
						if (StringUtils.isBlank(cvc)
								|| (CreditCardNumberType.AMEX.getId().equals(creditCard.type) && cvc.length() < 4)
								|| cvc.length() < 3) {
							//заставить задрожать поле ввода CVC
							ObjectAnimator.ofFloat(viewHolder.cvcEditText, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
									.setDuration(500)
									.start();
						} else {
							cvcEntered.call(creditCard, cvc);
						}

						return true;
					}
					return false;
				});
			} else {
				viewHolder.cvcEditText.setVisibility(View.GONE);
			}
		} else {
			viewHolder.itemView.setBackgroundResource(R.drawable.shape__credit_card_bg);
			viewHolder.cardLayoutBgBottomView.setImageResource(R.drawable.bg__credit_card);
			viewHolder.cvcEditText.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return creditCards.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView cardLayoutBgBottomView;
		ImageView cardTypeImageView;
		TextView cardNumberTextView;
		ImageView removeButton;
		EditText cvcEditText;
		TextChangedAdapter cvcWatcher;

		/**
		 * Looks up each child view once per holder so binds avoid repeated findViewById calls;
		 * cvcWatcher stays null until the first selected bind with cvcRequired.
		 */
		public ViewHolder(final View itemView) {
			super(itemView);
			this.cardLayoutBgBottomView = (ImageView) itemView.findViewById(R.id.creditCardsAdapter_cardLayoutBgBottomView);
			this.cardTypeImageView = (ImageView) itemView.findViewById(R.id.creditCardsAdapter_cardTypeImageView);
			this.cardNumberTextView = (TextView) itemView.findViewById(R.id.creditCardsAdapter_cardNumberTextView);
			this.removeButton = (ImageView) itemView.findViewById(R.id.creditCardsAdapter_removeButton);
			this.cvcEditText = (EditText) itemView.findViewById(R.id.creditCardsAdapter_cvcEditText);
		}
	}

}
