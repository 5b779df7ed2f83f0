package com.dorleno.indon.uangcash.bean;

import java.util.List;

/**
 * The wallet (gold_info): the gold balance and the withdrawal options, each [gold, rupiah].
 */
public class GoldeBean extends JsApiResult<GoldeBean.ResultBean> {
    public static class ResultBean {
        private int totalBalance;
        private List<List<Integer>> drawList;

        public int getTotalBalance() {
            return totalBalance;
        }

        public List<List<Integer>> getDrawList() {
            return drawList;
        }
    }
}
