// Stand-in for the drama SDK: init succeeds; its catalogue is the outside dramas (source 1) of /catalogue.json.
package com.bytedance.sdk.dp;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DPSdk {
    private static boolean initSuccess;
    private static final IDPWidgetFactory FACTORY = new Factory();

    public static void init(Application application, String settingsFile, DPSdkConfig config) {
        post(() -> {
            initSuccess = true;
            if (config.initListener != null) {
                config.initListener.onInitComplete(true, "success");
            }
        });
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static List<DPDrama> catalogue() {
        List<DPDrama> dramas = new ArrayList<>();
        try (Reader reader = new InputStreamReader(DPSdk.class.getResourceAsStream("/catalogue.json"), StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("dramas")) {
                JsonObject o = element.getAsJsonObject();
                if (o.get("source").getAsInt() == 1) {
                    DPDrama drama = new DPDrama();
                    drama.id = o.get("videoId").getAsLong();
                    drama.title = o.get("title").getAsString();
                    drama.coverImage = o.get("stagePhoto").getAsString();
                    drama.status = o.get("status").getAsInt();
                    drama.total = o.get("total").getAsInt();
                    drama.index = 1;
                    dramas.add(drama);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dramas;
    }

    private static void answer(IDPWidgetFactory.DramaCallback callback, List<DPDrama> dramas) {
        post(() -> callback.onSuccess(dramas, new HashMap<>()));
    }

    private static final class Factory implements IDPWidgetFactory {
        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            IDPDrawListener draw = params.listener != null ? params.listener : new IDPDrawListener() {
            };
            return new DPPlayer(catalogue(), true, new IDPDramaListener() {
                @Override
                public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
                    return false;
                }

                @Override
                public void onDPVideoContinue(Map<String, Object> map) {
                    draw.onDPVideoContinue(map);
                }

                @Override
                public void onDPVideoPause(Map<String, Object> map) {
                    draw.onDPVideoPause(map);
                }

                @Override
                public void onDPVideoPlay(Map<String, Object> map) {
                    draw.onDPVideoPlay(map);
                }
            });
        }

        @Override
        public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            return new DPPlayer(Collections.singletonList(params.drama), false, params.listener);
        }

        @Override
        public void requestAllDrama(int page, int count, DramaCallback callback) {
            List<DPDrama> all = catalogue();
            int from = Math.min(all.size(), Math.max(0, (page - 1) * count));
            answer(callback, new ArrayList<>(all.subList(from, Math.min(all.size(), from + count))));
        }

        @Override
        public void requestDrama(List<Long> ids, DramaCallback callback) {
            List<DPDrama> found = new ArrayList<>();
            List<DPDrama> all = catalogue();
            for (Long id : ids) {
                for (DPDrama drama : all) {
                    if (drama.id == id) {
                        found.add(drama);
                    }
                }
            }
            answer(callback, found);
        }
    }
}
