/*
 * Builds a form for recording livestock stock changes for one farm across seven species: pig, cow,
 * sheep, chicken, duck, goose and other. Starting stock comes from the server or, in offline mode,
 * from the local LitePal table. For each species, tapping the change cell opens a dialog for in,
 * out and death counts; the net change and the resulting stock are then shown. On submit, the
 * on-screen values and the dialog counts are copied into mBean, which is sent to the server or,
 * offline, written back to the local row. All state is held in fields and shared between the UI
 * callbacks and the asynchronous model callbacks.
 */
package com.mz.djt.ui.task.shda.account;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DynamicManagementBean;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailBreedFileBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.RetailBreedFileModel;
import com.mz.djt.model.RetailBreedFileModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 新增存栏
 */
public class NewStockFragment extends BaseFragment {
	@BindView(R.id.origin_stock_pig)
	AppCompatEditText originStockPig;
	@BindView(R.id.current_stock_pig)
	TextView currentStockPig;
	@BindView(R.id.death_quantity_pig)
	AppCompatEditText deathQuantityPig;
	@BindView(R.id.origin_stock_cow)
	AppCompatEditText originStockCow;
	@BindView(R.id.current_stock_cow)
	TextView currentStockCow;
	@BindView(R.id.death_quantity_cow)
	AppCompatEditText deathQuantityCow;
	@BindView(R.id.origin_stock_sheep)
	AppCompatEditText originStockSheep;
	@BindView(R.id.current_stock_sheep)
	TextView currentStockSheep;
	@BindView(R.id.death_quantity_sheep)
	AppCompatEditText deathQuantitySheep;
	@BindView(R.id.origin_stock_chicken)
	AppCompatEditText originStockChicken;
	@BindView(R.id.current_stock_chicken)
	TextView currentStockChicken;
	@BindView(R.id.death_quantity_chicken)
	AppCompatEditText deathQuantityChicken;
	@BindView(R.id.origin_stock_duck)
	AppCompatEditText originStockDuck;
	@BindView(R.id.current_stock_duck)
	TextView currentStockDuck;
	@BindView(R.id.death_quantity_duck)
	AppCompatEditText deathQuantityDuck;
	@BindView(R.id.origin_stock_goose)
	AppCompatEditText originStockGoose;
	@BindView(R.id.current_stock_goose)
	TextView currentStockGoose;
	@BindView(R.id.death_quantity_goose)
	AppCompatEditText deathQuantityGoose;
	@BindView(R.id.origin_stock_other)
	AppCompatEditText originStockOther;
	@BindView(R.id.current_stock_other)
	TextView currentStockOther;
	@BindView(R.id.death_quantity_other)
	AppCompatEditText deathQuantityOther;
	@BindView(R.id.tnow_quantity)
	TextView donText;
	@BindView(R.id.submit)
	Button submit;

	private RetailFarmAccountActivity retailFarmAccountActivity;
	private Unbinder mUnbinder;
	public final static String FEED_FILE = "feedFileId";
	/**
	 * Kept after initView so that createData can check again whether an itemBean argument was
	 * passed, which decides what happens after a successful submit.
	 */
	private Bundle bundle;
	private RetailsFarmListItemBean itemBean;
	/**
	 * Each of the seven per-species holders keeps the last in, out and death counts entered in the
	 * dialog. setComponentValueToBean later copies them into mBean, and createData replaces them
	 * with fresh instances after a successful online submit.
	 */
	private DynamicManagementBean pigDynamic = new DynamicManagementBean();
	private DynamicManagementBean cowDynamic = new DynamicManagementBean();
	private DynamicManagementBean sheepDynamic = new DynamicManagementBean();
	private DynamicManagementBean chickenDynamic = new DynamicManagementBean();
	private DynamicManagementBean duckDynamic = new DynamicManagementBean();
	private DynamicManagementBean gooseDynamic = new DynamicManagementBean();
	private DynamicManagementBean otherDynamic = new DynamicManagementBean();
	private RetailBreedFileModel mModel;
	/**
	 * The record being built and submitted: farm identity and apply time from initData, the
	 * starting stock (the ...ScaleOld fields) from the server or local store, and on submit every
	 * per-species count.
	 */
	private RetailBreedFileBean mBean;
	/**
	 * Controls whether the change cells are clickable and whether the submit button is shown;
	 * initView sets it to true before setComponentStatus reads it.
	 */
	private boolean enable = false;

	private Calendar calendar = Calendar.getInstance();

	@Override
	public int getLayoutId() {

		return R.layout.activity_retail_feed_details;
	}

	/**
	 * The host source is chosen by the arguments: an itemBean parcelable wins, otherwise the host
	 * must be a RetailFarmAccountActivity, or the cast fails. initData needs itemBean and a fresh
	 * mBean, so the order of these steps matters.
	 */
	@Override
	public void initView(View view, Bundle savedInstanceState) {
		mUnbinder = ButterKnife.bind(this, view);
		bundle = getArguments();
		if (bundle.getParcelable("itemBean") != null) {
			itemBean = bundle.getParcelable("itemBean");
		} else {
			retailFarmAccountActivity = (RetailFarmAccountActivity) getBaseActivity();
			itemBean = retailFarmAccountActivity.getItemBean();
		}
		mBean = new RetailBreedFileBean();
		initData();
		enable = true;
		setComponentStatus();
	}

	/**
	 * Shows the starting stock for each species, a change of 0 and a resulting stock equal to the
	 * starting stock. The three ...ScaleOld-based cells per species are the starting value, the
	 * net change and the result (old + change).
	 */
	private void setValueToComponent() {
		originStockPig.setText(mBean.getPigScaleOld() + "");
		currentStockPig.setText("0");
		deathQuantityPig.setText(mBean.getPigScaleOld() + "");

		originStockCow.setText(mBean.getOxScaleOld() + "");
		currentStockCow.setText("0");
		deathQuantityCow.setText(mBean.getOxScaleOld() + "");


		originStockSheep.setText(mBean.getSheepScaleOld() + "");
		currentStockSheep.setText("0");
		deathQuantitySheep.setText(mBean.getSheepScaleOld() + "");


		originStockChicken.setText(mBean.getChickenScaleOld() + "");
		currentStockChicken.setText("0");
		deathQuantityChicken.setText(mBean.getChickenScaleOld() + "");


		originStockDuck.setText(mBean.getDuckScaleOld() + "");
		currentStockDuck.setText("0");
		deathQuantityDuck.setText(mBean.getDuckScaleOld() + "");


		originStockGoose.setText(mBean.getGooseScaleOld() + "");
		currentStockGoose.setText("0");
		deathQuantityGoose.setText(mBean.getGooseScaleOld() + "");


		originStockOther.setText(mBean.getOtherScaleOld() + "");
		currentStockOther.setText("0");
		deathQuantityOther.setText(mBean.getOtherScaleOld() + "");
	}

	/**
	 * The dialog is pre-filled from the species' holder, so reopening it shows the counts entered
	 * last time for that species rather than zeros. type is the species code that setChangeCount
	 * understands (1 pig to 7 other).
	 */
	private void showCountInputDialog(final DynamicManagementBean dynamicManagementBean, final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
		View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_input_count, null);
		builder.setView(view);
		final TextColLayout outCount = (TextColLayout) view.findViewById(R.id.out_count);
		final TextColLayout inputCount = (TextColLayout) view.findViewById(R.id.input_count);
		final TextColLayout deathCount = (TextColLayout) view.findViewById(R.id.death_count);
		outCount.setValue("" + dynamicManagementBean.getOutCount());
		inputCount.setValue("" + dynamicManagementBean.getInputCount());
		deathCount.setValue("" + dynamicManagementBean.getDeathCount());
		TextView commitButton = (TextView) view.findViewById(R.id.tv_addhandle_commit);
		builder.setCancelable(true);
		builder.create();
		final AlertDialog customAlert = builder.show();
		commitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty inputs count as 0; text that is not an integer makes Integer.valueOf throw
				// NumberFormatException before anything is stored.
				int out = getIntFromTcl(outCount);
				int in = getIntFromTcl(inputCount);
				int death = getIntFromTcl(deathCount);
				dynamicManagementBean.setDeathCount(death);
				dynamicManagementBean.setInputCount(in);
				dynamicManagementBean.setOutCount(out);
				// Net change is arrivals minus departures and deaths, e.g. in 5, out 2, death 1
				// gives 2. The dialog is dismissed whether or not setChangeCount accepts the
				// value.
				int netChange = in - out - death;
				setChangeCount(type, netChange);
				customAlert.dismiss();
			}
		});
	}

	/**
	 * Only the change cells can be used, and only by tapping, which opens the count dialog; the
	 * starting and resulting stock cells are always disabled, so the user cannot type them. The
	 * codes 1 to 7 passed here must match the branches in setChangeCount.
	 */
	private void setComponentStatus() {
		originStockPig.setEnabled(false);
		currentStockPig.setEnabled(enable);
		currentStockPig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCountInputDialog(pigDynamic, 1);
			}
		});
		deathQuantityPig.setEnabled(false);
		originStockCow.setEnabled(false);
		currentStockCow.setEnabled(enable);
		currentStockCow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCountInputDialog(cowDynamic, 2);
			}
		});
		deathQuantityCow.setEnabled(false);
		originStockSheep.setEnabled(false);
		currentStockSheep.setEnabled(enable);
		currentStockSheep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCountInputDialog(sheepDynamic, 3);
			}
		});
		deathQuantitySheep.setEnabled(false);
		originStockChicken.setEnabled(false);
		currentStockChicken.setEnabled(enable);
		currentStockChicken.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCountInputDialog(chickenDynamic, 4);
			}
		});
		deathQuantityChicken.setEnabled(false);
		originStockDuck.setEnabled(false);
		currentStockDuck.setEnabled(enable);
		currentStockDuck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCountInputDialog(duckDynamic, 5);
			}
		});
		deathQuantityDuck.setEnabled(false);
		originStockGoose.setEnabled(false);
		currentStockGoose.setEnabled(enable);
		currentStockGoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCountInputDialog(gooseDynamic, 6);
			}
		});
		deathQuantityGoose.setEnabled(false);
		originStockOther.setEnabled(false);
		currentStockOther.setEnabled(enable);
		currentStockOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCountInputDialog(otherDynamic, 7);
			}
		});
		deathQuantityOther.setEnabled(false);
		// The submit button is visible only when the form is enabled.
		if (enable) {
			submit.setVisibility(View.VISIBLE);
		} else {
			submit.setVisibility(View.GONE);
		}
	}

	/**
	 * A net change is accepted only if it leaves the stock non-negative. For example, a starting
	 * stock of 10 with change -3 shows -3 as the change and 7 as the result, while a change of -12
	 * would give -2 and is rejected with a toast, leaving both cells unchanged. A type outside 1
	 * to 7 does nothing.
	 */
	private void setChangeCount(int type, int count) {
		if (type == 1) {//猪
			if (mBean.getPigScaleOld() + count >= 0) {
				currentStockPig.setText(count + "");
				deathQuantityPig.setText((mBean.getPigScaleOld() + count + ""));
			} else {
				getBaseActivity().showToast("存栏变动数不能超过存栏数");
			}

		} else if (type == 2) {//牛
			if (mBean.getOxScaleOld() + count >= 0) {
				currentStockCow.setText(count + "");
				deathQuantityCow.setText((mBean.getOxScaleOld() + count + ""));
			} else {
				getBaseActivity().showToast("存栏变动数不能超过存栏数");
			}
		} else if (type == 3) {//羊
			if (mBean.getSheepScaleOld() + count >= 0) {
				currentStockSheep.setText(count + "");
				deathQuantitySheep.setText((mBean.getSheepScaleOld() + count + ""));
			} else {
				getBaseActivity().showToast("存栏变动数不能超过存栏数");
			}
		} else if (type == 4) {//鸡
			if (mBean.getChickenScaleOld() + count >= 0) {
				currentStockChicken.setText(count + "");
				deathQuantityChicken.setText((mBean.getChickenScaleOld() + count + ""));
			} else {
				getBaseActivity().showToast("存栏变动数不能超过存栏数");
			}
		} else if (type == 5) {//鸭
			if (mBean.getDuckScaleOld() + count >= 0) {
				currentStockDuck.setText(count + "");
				deathQuantityDuck.setText((mBean.getDuckScaleOld() + count + ""));
			} else {
				getBaseActivity().showToast("存栏变动数不能超过存栏数");
			}
		} else if (type == 6) {//鹅
			if (mBean.getGooseScaleOld() + count >= 0) {
				currentStockGoose.setText(count + "");
				deathQuantityGoose.setText((mBean.getGooseScaleOld() + count + ""));
			} else {
				getBaseActivity().showToast("存栏变动数不能超过存栏数");
			}
		} else if (type == 7) {//其他
			if (mBean.getOtherScaleOld() + count >= 0) {
				currentStockOther.setText(count + "");
				deathQuantityOther.setText((mBean.getOtherScaleOld() + count + ""));
			} else {
				getBaseActivity().showToast("存栏变动数不能超过存栏数");
			}
		}
	}

	/**
	 * Fills in the farm identity from itemBean and the apply time as the current epoch
	 * milliseconds, then loads the starting stock. Offline this happens synchronously from
	 * LitePal; online it happens asynchronously through getOriginStock.
	 */
	private void initData() {
		mModel = new RetailBreedFileModelImp();
		mBean.setFarmsId(itemBean.getFarmsId());
		mBean.setFarmsName(itemBean.getFarmsName());
		mBean.setLinkman(itemBean.getLinkman());
		mBean.setPhone(itemBean.getPhone());
		mBean.setApplyAt(new Date().getTime());
		if (ImApplication.offlineMode) {
			List<RetailBreedFileBean> list = DataSupport.where("farmsId = ?", String.valueOf(itemBean.getFarmsId()))
					.find(RetailBreedFileBean.class);
			// Uses the first local record for the farm and copies its id so that the offline
			// submit updates that same row. The query must return at least one record, or
			// list.get(0) throws.
			mBean.setId(list.get(0).getId());
			stOfflineData(list.get(0));
		} else {
			getOriginStock();
		}
	}

	/**
	 * Offline, each stored scale becomes both the starting value and the current value, unlike the
	 * online path, which resets the current value to 0. The UI is then filled at once.
	 */
	private void stOfflineData(RetailBreedFileBean bean) {
		mBean.setPigScaleOld(bean.getPigScale());
		mBean.setPigScale(bean.getPigScale());
		mBean.setOxScaleOld(bean.getOxScale());
		mBean.setOxScale(bean.getOxScale());
		mBean.setSheepScaleOld(bean.getSheepScale());
		mBean.setSheepScale(bean.getSheepScale());
		mBean.setChickenScaleOld(bean.getChickenScale());
		mBean.setChickenScale(bean.getChickenScale());
		mBean.setDuckScaleOld(bean.getDuckScale());
		mBean.setDuckScale(bean.getDuckScale());
		mBean.setGooseScaleOld(bean.getGooseScale());
		mBean.setGooseScale(bean.getGooseScale());
		mBean.setOtherScaleOld(bean.getOtherScale());
		mBean.setOtherScale(bean.getOtherScale());
		setValueToComponent();
	}

	/**
	 * A wait dialog covers the network call; both callbacks hide it before showing a success or
	 * failure toast.
	 */
	private void createData() {
		getBaseActivity().showWaitProgress("提交...");
		mModel.createBreedFile(mBean,
				result -> {
					getBaseActivity().hideWaitProgress();
					getBaseActivity().showToast("提交成功");
					// When opened with an itemBean argument, the stock is reloaded so the next
					// entry starts from the stock just submitted, and event REFRESH_RETAIL_IMMUNE is posted.
					// Otherwise event REFRESH_STOCK is posted and the hosting activity is finished.
					if (bundle.getParcelable("itemBean") != null) {
						// Fresh holders make the next dialog for each species start from zero.
						// getOriginStock then reloads the starting stock, which includes what was
						// just submitted, and redraws the form.
						pigDynamic = new DynamicManagementBean();
						cowDynamic = new DynamicManagementBean();
						sheepDynamic = new DynamicManagementBean();
						chickenDynamic = new DynamicManagementBean();
						duckDynamic = new DynamicManagementBean();
						gooseDynamic = new DynamicManagementBean();
						otherDynamic = new DynamicManagementBean();
						getOriginStock();
						EventBusUtil.post(new MessageEvent(EventTag.REFRESH_RETAIL_IMMUNE));
					} else {
						EventBusUtil.post(new MessageEvent(EventTag.REFRESH_STOCK));
						getBaseActivity().finishActivity();
					}
				},
				error -> {
					getBaseActivity().hideWaitProgress();
					getBaseActivity().showToast("提交失败,error:" + error);
				});

	}

	/**
	 * The response is read as a JSON object keyed by species scale name. Each species' current
	 * scale is reset to 0 while the server value becomes its starting stock. On error the message
	 * is only shown as a toast, and the form keeps whatever it showed before.
	 */
	private void getOriginStock() {
		mModel.getOriginStock(mBean.getFarmsId(),
				(String json) -> {
					// Parsing into a plain HashMap makes Gson turn JSON numbers into Double, which
					// is why getIntFromMap casts to Double.
					Map map = GsonUtil.json2Obj(json, HashMap.class);
					int pig = getIntFromMap("pigScale", map);
					mBean.setPigScaleOld(pig);
					mBean.setPigScale(0);
					int cow = getIntFromMap("oxScale", map);
					mBean.setOxScaleOld(cow);
					mBean.setOxScale(0);
					int sheep = getIntFromMap("sheepScale", map);
					mBean.setSheepScaleOld(sheep);
					mBean.setSheepScale(0);
					int chicken = getIntFromMap("chickenScale", map);
					mBean.setChickenScaleOld(chicken);
					mBean.setChickenScale(0);
					int duck = getIntFromMap("duckScale", map);
					mBean.setDuckScaleOld(duck);
					mBean.setDuckScale(0);
					int goose = getIntFromMap("gooseScale", map);
					mBean.setGooseScaleOld(goose);
					mBean.setGooseScale(0);
					int other = getIntFromMap("otherScale", map);
					mBean.setOtherScaleOld(other);
					mBean.setOtherScale(0);
					// The callback may arrive after onDestroy has unbound the views; mUnbinder is
					// null then, and the UI update is skipped while mBean is still updated.
					if (mUnbinder != null) setValueToComponent();
				},
				s -> {
					getBaseActivity().showToast(s);
				});
	}

	/**
	 * A missing map or key yields 0. Otherwise the Double from Gson is truncated to int, e.g.
	 * "pigScale": 12 parses as 12.0 and returns 12.
	 */
	private int getIntFromMap(String key, Map map) {
		if (map == null || map.get(key) == null) {
			return 0;
		}
		return ((Double) map.get(key)).intValue();
	}

	/**
	 * Must run right before submitting so that mBean matches the screen. Each species' starting
	 * stock and resulting stock (old + net change) are read back from the cells, and the in, out
	 * and death counts come from that species' holder.
	 */
	private void setComponentValueToBean() {
		mBean.setPigScaleOld(getIntFromEditor(originStockPig));
		mBean.setPigScale(getIntFromEditor(deathQuantityPig));
		mBean.setPigScaleDie(pigDynamic.getDeathCount());
		mBean.setPigScaleOut(pigDynamic.getOutCount());
		mBean.setPigScaleIn(pigDynamic.getInputCount());
		mBean.setOxScaleOld(getIntFromEditor(originStockCow));
		mBean.setOxScale(getIntFromEditor(deathQuantityCow));
		mBean.setOxScaleDie(cowDynamic.getDeathCount());
		mBean.setOxScaleOut(cowDynamic.getOutCount());
		mBean.setOxScaleIn(cowDynamic.getInputCount());
		mBean.setSheepScaleOld(getIntFromEditor(originStockSheep));
		mBean.setSheepScale(getIntFromEditor(deathQuantitySheep));
		mBean.setSheepScaleDie(sheepDynamic.getDeathCount());
		mBean.setSheepScaleOut(sheepDynamic.getOutCount());
		mBean.setSheepScaleIn(sheepDynamic.getInputCount());
		mBean.setChickenScaleOld(getIntFromEditor(originStockChicken));
		mBean.setChickenScale(getIntFromEditor(deathQuantityChicken));
		mBean.setChickenScaleDie(chickenDynamic.getDeathCount());
		mBean.setChickenScaleOut(chickenDynamic.getOutCount());
		mBean.setChickenScaleIn(chickenDynamic.getInputCount());
		mBean.setDuckScaleOld(getIntFromEditor(originStockDuck));
		mBean.setDuckScale(getIntFromEditor(deathQuantityDuck));
		mBean.setDuckScaleDie(duckDynamic.getDeathCount());
		mBean.setDuckScaleOut(duckDynamic.getOutCount());
		mBean.setDuckScaleIn(duckDynamic.getInputCount());
		mBean.setGooseScaleOld(getIntFromEditor(originStockGoose));
		mBean.setGooseScale(getIntFromEditor(deathQuantityGoose));
		mBean.setGooseScaleDie(gooseDynamic.getDeathCount());
		mBean.setGooseScaleOut(gooseDynamic.getOutCount());
		mBean.setGooseScaleIn(gooseDynamic.getInputCount());
		mBean.setOtherScaleOld(getIntFromEditor(originStockOther));
		mBean.setOtherScale(getIntFromEditor(deathQuantityOther));
		mBean.setOtherScaleDie(otherDynamic.getDeathCount());
		mBean.setOtherScaleOut(otherDynamic.getOutCount());
		mBean.setOtherScaleIn(otherDynamic.getInputCount());
	}

	/**
	 * Same rule as getIntFromTcl: empty text is 0, and non-numeric text throws
	 * NumberFormatException. The cells read here are disabled and are only filled by code with
	 * integers.
	 */
	private int getIntFromEditor(AppCompatEditText edit) {
		String str = edit.getText().toString();
		if (TextUtils.isEmpty(str)) {
			return 0;
		}
		return Integer.valueOf(str);
	}

	private int getIntFromTcl(TextColLayout tcl) {
		String str = tcl.getValue();
		if (TextUtils.isEmpty(str)) {
			return 0;
		}
		return Integer.valueOf(str);
	}

	/**
	 * Setting mUnbinder to null is the signal that getOriginStock's callback checks before
	 * touching views.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mUnbinder != null) {
			mUnbinder.unbind();
			mUnbinder = null;
		}
	}


	/**
	 * In offline mode, the data is marked as offline (1) and saved over the local row whose id
	 * initData took from the stored record. No network call is made, and the form stays open.
	 * Online, createData sends the bean and handles the result.
	 */
	@OnClick(R.id.submit)
	public void onViewClicked(View v) {
		if (v.getId() == R.id.submit) {
			setComponentValueToBean();
			if (ImApplication.offlineMode) {
				mBean.setOffLine(1);
				mBean.update(mBean.getId());
				getBaseActivity().showToast("提交成功");
			} else {
				createData();
			}
		}
	}
}
