/*
 * Gson model for the rewards page. It holds today's reading time, the fields d, w, m and year,
 * coin totals, video-watch counters and three config lists that the Weal adapters render. Counts
 * and coin amounts are all held as strings, so any arithmetic on them needs parsing first.
 */
package com.privenia.c32.bean;

import java.util.List;

public class WealBean {

    private String today_read_time;
    private String d;
    private String w;
    private String m;
    private String year;
    private String coin;
    private String sign_total_coin;
    private String watch_video_times;
    private String watch_video_coin;
    private List<SignConfigBean> sign_config;
    private List<InteractConfigBean> interact_config;
    private List<DailyReadConfigBean> daily_read_config;

    public String getToday_read_time() {
        return today_read_time;
    }

    public String getD() {
        return d;
    }

    public String getW() {
        return w;
    }

    public String getM() {
        return m;
    }

    public String getYear() {
        return year;
    }

    public String getCoin() {
        return coin;
    }

    public String getSign_total_coin() {
        return sign_total_coin;
    }

    public String getWatch_video_times() {
        return watch_video_times;
    }

    /**
     * The only top-level setter, so the watch count is the one page value that can change after
     * parsing.
     */
    public void setWatch_video_times(String watch_video_times) {
        this.watch_video_times = watch_video_times;
    }

    public String getWatch_video_coin() {
        return watch_video_coin;
    }

    public List<SignConfigBean> getSign_config() {
        return sign_config;
    }

    public List<InteractConfigBean> getInteract_config() {
        return interact_config;
    }

    public List<DailyReadConfigBean> getDaily_read_config() {
        return daily_read_config;
    }

    /**
     * Base row type with a title and a coin amount, which WealAdapter shows as the title and
     * "+coin".
     */
    public static class SignConfigBean {

        private String title;
        private String coin;

        public String getTitle() {
            return title;
        }

        public String getCoin() {
            return coin;
        }
    }

    /**
     * Adds a times string to the base row; WealGiveCoinAdapter lists these and passes one to its
     * listener when its button is tapped.
     */
    public static class InteractConfigBean extends SignConfigBean {

        private String times;

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }

    /**
     * Same fields as SignConfigBean; WealRecordAdapter is typed on it and hands it to its read
     * callback.
     */
    public static class DailyReadConfigBean extends SignConfigBean {
    }
}
