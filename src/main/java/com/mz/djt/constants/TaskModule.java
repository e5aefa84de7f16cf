/*
 * Builds the home-page task module list for a user from a role code and a type flag. Each call
 * clears one shared static list, creates fresh beans with fixed ids, icons, names and
 * descriptions, then adds a role-specific subset in a fixed order and returns that same list.
 * Because the static list is reused, a later call empties and refills the list an earlier caller
 * holds. A role code matching no branch yields an empty list. For farm roles, the transfer module
 * also depends on a global breed manager bean and a configuration flag.
 */
package com.mz.djt.constants;

import com.mz.djt.ImApplication;
import com.mz.djt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:为了统一管理首页任务模块
 */
public class TaskModule {
    /**
     * Single instance shared by every call; callers that keep the returned reference will see it
     * change on the next call.
     */
    private static List<TaskModuleBean> tmbs = new ArrayList<>();

    public static  List<TaskModuleBean> getTaskModules(int roleCode, int type) {
        // Clearing first stops modules from a previous role from piling up in the shared list.
        tmbs.clear();

        // Beans are created anew on each call, so description rewrites made below for one role do
        // not carry into later calls.
        TaskModuleBean tmb1 = new TaskModuleBean(1, R.drawable.img_yzdg, "养殖档案", "查看每日动物的生产防疫采购治污等情况");
        TaskModuleBean tmb2 = new TaskModuleBean(2, R.drawable.img_cdjy, "产地检疫", "动物产地检疫申报工作处理中心");
        TaskModuleBean tmb3 = new TaskModuleBean(3, R.drawable.img_yssq, "移送申请", "无害化处理移送单的添加");
        TaskModuleBean tmb4 = new TaskModuleBean(4, R.drawable.img_dcfk, "监督反馈", "查看政府监督记录");
        TaskModuleBean tmb5 = new TaskModuleBean(5, R.drawable.img_jcsz, "基础设置", "管理养殖场栏舍、耳标");
        TaskModuleBean tmb6 = new TaskModuleBean(6, R.drawable.img_jysb, "检疫申报", "产地检疫、屠宰检疫、无害化单据查看、受理");
        TaskModuleBean tmb7 = new TaskModuleBean(7, R.drawable.img_dcfk, "监督检查", "查看监督记录与轨迹");
        TaskModuleBean tmb8 = new TaskModuleBean(8, R.drawable.img_tjfx, "统计分析", "查看日常报表情况");
        TaskModuleBean tmb9 = new TaskModuleBean(9, R.drawable.img_yzdg, "散户档案", "管理散户信息、生产防疫佩标详情");
        TaskModuleBean tmb10 = new TaskModuleBean(10, R.drawable.img_ebgl, "耳标管理", "管理耳标的入库、佩标、出库记录");
        TaskModuleBean tmb11 = new TaskModuleBean(11, R.drawable.img_jysb, "屠宰检疫", "动物屠宰检疫申报工作处理中心");
        TaskModuleBean tmb12 = new TaskModuleBean(12, R.drawable.img_whhcl, "无害化处理", "动物无害化处理中心");
        TaskModuleBean tmb13 = new TaskModuleBean(13, R.drawable.img_jcsz, "收集记录", "添加、查看收集记录、操作收集流程");
        // Variable suffixes do not follow the ids: tmb13_1 to tmb13_4 use ids 14 to 17, tmb14 uses
        // 19 and tmb15 uses 20, and no bean here has id 18.
        TaskModuleBean tmb13_1 = new TaskModuleBean(14, R.drawable.gov_work_task_harmless, "无害化处理", "查看养殖无害化与检疫无害化");
        TaskModuleBean tmb13_2 = new TaskModuleBean(15, R.drawable.gov_work_task_harmless, "检验检疫", "添加、查看快速检测");
        TaskModuleBean tmb13_3 = new TaskModuleBean(16, R.drawable.gov_work_task_harmless, "检查监督", "添加、查看快速检测");
        TaskModuleBean tmb13_4 = new TaskModuleBean(17, R.drawable.gov_work_task_harmless, "安全监管", "添加、查看快速检测");
        TaskModuleBean tmb14 = new TaskModuleBean(19, R.drawable.retail_archives, "档案查询", "查看单户养殖档案");
        TaskModuleBean tmb15 = new TaskModuleBean(20, R.drawable.retail_archives, "防疫检查", "动物防疫监督检查站检查登记表");

        // Farm managers and farm staff share one set: archives, origin quarantine, the optional
        // transfer module, supervision feedback and base settings, in that order.
        if (roleCode == RoleEnum.FARM_MANAGER.getRoleCode() || roleCode == RoleEnum.FARM_STAFF.getRoleCode()) {  //规模场负责人
            // When type is 102, the archive card switches to a cattle-specific description; any
            // other type keeps the generic one.
            if (type == 102) {
                tmb1.setTaskModuleDec("查看每日牛的生产防疫采购治污等情况");
            }
            tmbs.add(tmb1);
            tmbs.add(tmb2);
            // && short-circuits, so the config map is read only when the breed manager bean is
            // set. The cast unboxes the "harmlessWay" value, so a missing key throws
            // NullPointerException and the transfer card is shown only for the value 1.
            if (ImApplication.breedManagerBean != null && ((int) MapConstants.getConfigurationMap().get("harmlessWay") == 1)) {
                tmbs.add(tmb3);
            }
            tmbs.add(tmb4);
            tmbs.add(tmb5);
        } else if (roleCode == RoleEnum.OFFICIAL_VET.getRoleCode() || roleCode == RoleEnum.OFFICIAL_BUTCHER.getRoleCode()
                || roleCode == RoleEnum.CITY_WATCH_MAN.getRoleCode() || roleCode == RoleEnum.REGION_WATCH_MAN.getRoleCode()
                || roleCode == RoleEnum.CO_INSPECTOR.getRoleCode() || roleCode == RoleEnum.A_CARD_MANAGER.getRoleCode()) {   //政府部门
            // Government roles get six cards, with the harmless-treatment overview (id 14) placed
            // between supervision and statistics.
            tmbs.add(tmb6);
            tmbs.add(tmb7);
            tmbs.add(tmb13_1);
            tmbs.add(tmb8);
            tmbs.add(tmb14);
            tmbs.add(tmb15);
        } else if (roleCode == RoleEnum.BUTCHER_MANAGER.getRoleCode() || roleCode == RoleEnum.BUTCHERY_STAFF.getRoleCode()) {   //屠宰场负责人
            tmbs.add(tmb11);
            tmbs.add(tmb12);
        } else if (roleCode == RoleEnum.VILLAGE_VET.getRoleCode()) {   //村级兽医
            tmbs.add(tmb9);
            tmbs.add(tmb10);
        } else if (roleCode == RoleEnum.COLLECTION_POINT.getRoleCode()) {   //收集点负责人
            // The collection-point role rewrites both descriptions before adding them. The same
            // transfer bean gets different wording in the logistics branch.
            tmb13.setTaskModuleDec("为散户添加收集单，查看并提交");
            tmb3.setTaskModuleDec("添加、查看移送单、提交移送申报");
            tmbs.add(tmb13);
            tmbs.add(tmb3);
        } else if (roleCode == RoleEnum.LOGISTICS_CENTER.getRoleCode()) {
            tmb3.setTaskModuleDec("添加、查看移送单、操作移送流程");
            tmbs.add(tmb3);
        } else if (roleCode == RoleEnum.RETAIL.getRoleCode()) {
            // Retail users see only the origin quarantine card.
            tmbs.add(tmb2);
        } else if (roleCode == RoleEnum.GOV_DRUG_COUNTY.getRoleCode() || roleCode == RoleEnum.GOV_DRUG_CITY.getRoleCode()) {
            // County- and city-level drug roles get ids 16 and 17, which share an icon and a
            // description.
            tmbs.add(tmb13_3);
            tmbs.add(tmb13_4);
        }
        // Returns the shared static list itself, not a copy.
        return tmbs;
    }

    /**
     * Mutable holder for one card: id, drawable resource id, name and description. Its setters let
     * the builder above reword a card per role.
     */
    public static  class TaskModuleBean {
        private int id;
        private int drawableId;
        private String taskModuleName;
        private String taskModuleDec;

        public TaskModuleBean(int id, int drawableId, String taskModuleName, String taskModuleDec) {
            this.id = id;
            this.drawableId = drawableId;
            this.taskModuleName = taskModuleName;
            this.taskModuleDec = taskModuleDec;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDrawableId(int drawableId) {
            this.drawableId = drawableId;
        }

        public void setTaskModuleName(String taskModuleName) {
            this.taskModuleName = taskModuleName;
        }

        public void setTaskModuleDec(String taskModuleDec) {
            this.taskModuleDec = taskModuleDec;
        }

        public int getId() {
            return id;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public String getTaskModuleName() {
            return taskModuleName;
        }

        public String getTaskModuleDec() {
            return taskModuleDec;
        }
    }
}
