/*
 * Collects event properties in a JSON object and sends them to the Sensors Analytics SDK under one
 * event name. Callers create a builder, add properties with the put methods, then call either post
 * or track. post tracks on a ThreadHelper worker without flushing; track runs on the calling
 * thread and can flush at once. Right before sending, track adds shared user, device, battery and
 * location fields, and these overwrite any caller values stored under the same keys.
 */
package com.pelvedex.xgjc.analytics;

import com.android.base.application.AppInfo;
import com.android.base.application.BaseApp;
import com.android.base.broadcast.BatteryReceiver;
import com.android.base.helper.Pref;
import com.android.base.helper.ThreadHelper;
import com.pelvedex.xgjc.business.application.App;
import com.pelvedex.xgjc.agreement.ChannelChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder {
	private final String eventName;
	private final JSONObject properties;

	private EventBuilder(String eventName) {
		this.eventName = eventName;
		this.properties = new JSONObject();
	}

	public static EventBuilder create(String eventName) {
		return new EventBuilder(eventName);
	}

	/**
	 * A JSONException is printed and the property left out, so the chain of calls goes on.
	 */
	public EventBuilder putLong(String key, long value) {
		try {
			properties.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public EventBuilder putObject(String key, Object value) {
		try {
			properties.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public EventBuilder putString(String key, String value) {
		try {
			properties.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public void post() {
		ThreadHelper.execute(() -> trackDeferred());
	}

	private EventBuilder fillCommonParams() {
		try {
			properties.put("userId", App.userId());
			properties.put("channel", App.configRemb().getChannel());
			properties.put("imei", App.configRemb().getDeviceId());
			properties.put("is_charging", BatteryReceiver.isCharging);
			properties.put("battery_level", BatteryReceiver.batteryLevel);
			properties.put("is_anonymity", App.isAnonymous() ? 1 : 0);
			// area is 2 only when both lon and lat are exactly 0.0; otherwise App.isRestrict()
			// gives 1 or 0. A point with only one zero coordinate takes the second branch.
			if (App.configRemb().getLon() == 0.0 && App.configRemb().getLat() == 0.0) {
				properties.put("area", 2);
			} else {
				properties.put("area", App.isRestrict() ? 1 : 0);
			}
			properties.put("lat", App.configRemb().getLat());
			properties.put("lon", App.configRemb().getLon());
			properties.put("product", AppInfo.strategy().product());
			// An empty string is sent when no oaid is stored.
			properties.put("oaid", Pref.getString("oaid", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * Does nothing when the channel check holds or the SDK instance is null. Each call refills the
	 * common fields and sends again, so calling it twice records the event twice.
	 */
	public void track(boolean now) {
		if (ChannelChecker.isUiEnabledChannel()) return;
		fillCommonParams();
		SensorsDataAPI api = SensorsDataAPI.sharedInstance(BaseApp.instance());
		if (api == null) {
			return;
		}
		api.track(eventName, properties);
		if (now) {
			api.flush();
		}
	}

	private void trackDeferred() {
		track(false);
	}
}
