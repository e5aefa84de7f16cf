/*
 * Collects, as public string constants, the endpoint identifiers the app uses: a handful of full
 * HTTP addresses and many dotted operation names that carry no scheme or host. Nothing is computed
 * or stored at run time and there are no methods; each field is a static final String or boolean,
 * so the values are fixed and can be read from any thread. The dotted names fall into families by
 * their leading segments, such as sign-on, area lookups, quarantine, farm records, vaccine and
 * ear-tag stock, drug trade and supervision. Several constants hold the same value, and some
 * addresses end in a query separator so callers complete them by appending text.
 */
package com.mz.djt;

/**
 * Has only static fields, so code reads them through the class name and an instance adds nothing.
 * Every field is a constant expression, which Java copies into each class that reads it when that
 * class is built; after editing a value here, the classes using it must be rebuilt too, or they
 * keep the old text.
 */
public class ApiUrl {

    /**
     * A constant false flag: a branch guarded only by this flag never runs as shipped, and setting
     * it to true changes behaviour in every class that tests it, but only once those classes are
     * rebuilt.
     */
    public static final boolean isDebug = false;
    /**
     * Scheme, host and port only, with no path and no trailing slash, so any path joined to it
     * must bring its own leading slash. The dotted operation names below carry no host of their
     * own, unlike the complete addresses declared further on.
     */
    public static final String BASE_URL= "http://api.farmtrace.example:8001";
    /**
     * This and the next two addresses share one host and port and differ only in the path. This
     * path is a prefix of the one on the next line, so a startsWith test against this value would
     * also match the production-unit address; compare whole values or test the longer one first.
     */
    public static final String BASE_URL_ANIMAL_QUARANTINE_CARD_ORIGIN= "http://trace.farmtrace.example:8002/checksource";
    /**
     * Differs from the previous address by one trailing letter in the path; keep both in step if
     * the trace host or port is changed.
     */
    public static final String BASE_URL_PRODUCTION_QUARANTINE_CARD_ORIGIN = "http://trace.farmtrace.example:8002/checksourceb"; // 溯源生产单位
    /**
     * Ear-tag origin page on the same trace host as the two addresses above; like them it is a
     * complete address, not a dotted operation name.
     */
    public static final String BASE_URL_MARK_ORIGIN = "http://trace.farmtrace.example:8002/eartagsource"; // 耳标溯源

    /**
     * Sign-in and sign-out share the sso family with the password change constant below, and
     * differ only in their last segment.
     */
    public static final String API_APPUSERLOGIN = "app.sso.login";//用户登录
    public static final String API_LOGOUT = "app.sso.logout";//用户登出
    /**
     * The four user-detail queries here differ only in the segments naming the kind of enterprise,
     * and each ends in userId.query; which one fits depends on whether the user belongs to a
     * logistics point, a collection point, a slaughter enterprise or a farm.
     */
    public static final String API_APPLOGISRMANAGERINFO = "app.ucenter.factory.harmless.logistics.userId.query";//物流点用户详细信息
    public static final String API_APPCOLLECTMANAGERINFO = "app.ucenter.factory.harmless.collectPoint.userId.query";//集散点用户详细信息
    public static final String API_APPBUTCHERMANAGERINFO = "app.ucenter.factory.butcher.userId.query";//屠宰企业用户详细信息
    /**
     * The farm variant sits under factory.farms, the same farms segment that the ear-tag and
     * harmless-treatment names for farm users carry.
     */
    public static final String API_APPBREEDUSERSELECTUSERFARMS = "app.ucenter.factory.farms.userId.query";//养殖场用户详细信息
    /**
     * Lives in the sso family with login and logout, not in the ucenter user family used by
     * API_UPDATE_USER.
     */
    public static final String API_MODIFY_PASSWORD = "app.sso.update.password";//更改密码
    /**
     * Holds exactly the same operation name as API_GET_MARKS_BY_FARM; the fields are separate
     * constants, so editing one leaves the other pointing at the old name.
     */
    public static final String API_GET_MARKS_FOR_SELECT = "app.biz.earMarks.farms.status.paging"; // web 查询批次列表
    /**
     * Same value as API_GET_STOCK_GROUP_BY_ANIMAL_TYPE; both fields name one operation.
     */
    public static final String API_GET_STOCK_GROUP_BY_TYPE = "app.Farm.selectStockByType";
    /**
     * Government-wide quantity change, whereas the second-type and third-type constants after the
     * next line take the farm-id form of the same production family.
     */
    public static final String API_GET_TOTAL_QUANTITY_GROUP_BY_TYPE = "app.farmrecords.farmrecordsproduction.selectQuantityChangeGov";
    /**
     * Sums quantity change by third breed type under the product family, a different operation
     * from API_third_quantity, which reaches third-type figures through the farm-records
     * production family.
     */
    public static final String API_GETTHIRDANIMALTYPE = "app.product.sum.change.quantity.by.breed.third.type";
    public static final String API_SECONDANIMALTYPE = "app.farmrecords.farmrecordsproduction.selectQuantityChangeByFarmId.secondAnimalType";
    /**
     * Paired with the second-type constant above; the two values differ only in their final
     * segment.
     */
    public static final String API_third_quantity = "app.farmrecords.farmrecordsproduction.selectQuantityChangeByFarmId.thirdAnimalType";

    /**
     * Duplicate value of API_GET_STOCK_GROUP_BY_TYPE.
     */
    public static final String API_GET_STOCK_GROUP_BY_ANIMAL_TYPE = "app.Farm.selectStockByType";
    /**
     * Same value as API_GET_RETAIL_FARM_LIST declared further down.
     */
    public static final String API_GET_SELECT_RETAIL_FARM = "app.Farm.selectRetail";

    /**
     * Same operation as API_GET_MARKS_FOR_SELECT; its value ends in paging, unlike the batch list
     * on the next line.
     */
    public static final String API_GET_MARKS_BY_FARM = "app.biz.earMarks.farms.status.paging";
    public static final String API_GET_MARKS_BY_BATCH = "app.biz.earMarks.farms.batch.list";
    /**
     * The ear-tag names mix earMarks and EarMarks spellings across families; copy each value
     * exactly, since none is built from another.
     */
    public static final String API_GET_MARKS_BY_FARM_ID = "app.EarMarks.findByFarmId";
    public static final String API_GET_MARKS_GROUP_BY_BATCH = "app.biz.EarMarks.farms.paging";//耳标批次

    /**
     * Retail counterpart of the batch grouping above; the value names a lookup by farm id together
     * with a list of statuses.
     */
    public static final String API_GET_RETAIL_MARKS_GROUP_BY_BATCH = "app.EarMarks.findByFarmIdAndListStatus";

    /**
     * The five area lookups are declared city, province, county, town, village, while the
     * administrative order runs province, city, county or district, town, then village; each
     * constant covers one level.
     */
    public static final String API_CITY = "app.sys.area.cityList"; //市
    public static final String API_PROVINCE = "app.sys.area.provinceList"; //省
    public static final String API_REGION = "app.sys.area.countyList"; //县、区
    public static final String API_STREET = "app.sys.area.townList"; //街道、镇
    /**
     * Village is the finest level here; API_GET_VILLAGES fetches villages by a set of ids instead
     * of by parent area.
     */
    public static final String API_VILLAGE = "app.sys.area.villageList"; //村

    /**
     * A different operation from API_GET_DICTIONARY in the trace section: this one starts with
     * get.sys, that one sits under app.sys.dic.
     */
    public static final String API_DICTIONARY = "get.sys.getDictionary";//字典表

    /**
     * Totals across corpse storehouses, while the next constant asks for quantities; the two
     * values also differ in the letter case of Storehouses, so match them exactly.
     */
    public static final String API_TRANSFERRECORD_STOCK = "app.corpseStoreHouses.selectCorpseTotal";
    public static final String API_CORPSESTOREHOUSES = "app.corpseStorehouses.selectQuantity";
    /**
     * This, the butcher variant and the government variant below page the same harmless-treatment
     * family and differ only in the segment before paging, which names the viewing side.
     */
    public static final String API_PAGINGHARMLESSFORFARM = "app.harmless.qua.farms.paging"; // 屠宰企业获取养殖场送来的无害化
    /**
     * Reads one record by id from the same qua family that the three paging constants list.
     */
    public static final String API_FINDHARMLESSBYID = "app.harmless.qua.id.query";//查看密闭转运信息
    public static final String API_PAGINGHARMLESSFORBUTCHER = "app.harmless.qua.butcher.paging";
    public static final String API_PAGINGHARMLESSFORGOV = "app.harmless.qua.gov.paging";
    /**
     * Factory users and government users are looked up by separate operations that differ only in
     * the factory and gov segments.
     */
    public static final String API_GET_FACTORY_USER_INFO = "app.ucenter.user.factory.userId.query";
    public static final String API_GET_GOV_USER_INFO = "app.ucenter.user.gov.userId.query";
    public static final String API_UPDATE_USER = "app.ucenter.user.updateMzUser";
    /**
     * Government-side lookup of a slaughter enterprise by user id; the next constant returns a
     * list of enterprises tied to a user rather than one record.
     */
    public static final String API_GET_ADMIN_BUTCHER = "app.ucenter.factory.butcher.gov.userId.query";
    public static final String API_GET_BUTCHER_LIST_BY_USER_ID = "app.ucenter.factory.butcher.userId.list";
    /**
     * Collection points for a government user come back through a list operation, unlike the
     * single collection-point query near the top.
     */
    public static final String API_GET_COLLECT_POINT = "app.ucenter.factory.harmless.collectPoint.gov.userId.list";

    /**
     * Updates a sealed-transfer record; the farm submit constant after it uses the same qua family
     * with a farms.complete ending.
     */
    public static final String API_UPDATEHARMLESS = "app.harmless.qua.update";//密闭转运
    public static final String API_FARM_SUBMIT = "app.harmless.qua.farms.complete";//场主确认和完成
    /**
     * Lists harmless-treatment records of the NoCenter family by status; the government read of
     * the same family ends in selectByFarmIdAndDate in the farm-records section.
     */
    public static final String API_HARMLESSES = "app.farmrecords.farmrecordsHarmlessesNoCenter.selectListByStatus"; //无害化处理记录列表
    public static final String API_POLLUTIONANSLYSIS = "app.farmrecords.farmrecordsPollution.pollutionAnalysis"; // 新疫病分析列表
    /**
     * Government counterpart of the analysis above; the two values differ only by the Gov suffix.
     */
    public static final String API_GET_POLLUTION_TOTAL_FOR_GOV = "app.farmrecords.farmrecordsPollution.pollutionAnalysisGov"; // 新 政府疫病综合分析
    /**
     * Both trace names begin with trace rather than app, so code that assumes every operation name
     * starts with app would miss them.
     */
    public static final String API_GET_ORIGIN_DERAIL_BY_EARMARK = "trace.by.mark.number"; //根据耳标获取溯源信息
    public static final String API_GET_ORIGIN_ID_BY_QUARANTNUMBER = "trace.breed.report.id.by.number"; //根据动物检疫合格证编号获取动物检疫合格证ID

    /**
     * Reads one production record by id; the list, create and update names for the same family
     * appear in the farm-records section.
     */
    public static final String API_QUERYRODUCTIONRECORD = "app.farmrecords.farmrecordsproduction.selectById"; // 生产记录查看详情
    /**
     * Version check and per-county configuration both live under app.sys.config.
     */
    public static final String API_CHECK_VERSION = "app.sys.config.appVersion";
    public static final String API_GET_CONFIGURATION_FILE = "app.sys.config.by.county";


    /*
        政府端
     */
    public static final String API_GET_FARMS_AND_STOCK = "app.user.selectUserFarms"; // 根据地区编码或者养殖场名字查询养殖场及其存栏信息
    /**
     * Its first segment is appFarmStockDto, with no dot after app, so a prefix test on app
     * followed by a dot does not match it, unlike the many names that do start that way.
     */
    public static final String API_GET_FARM_BY_ID = "appFarmStockDto.selectFarmsById"; // 根据养殖场ID查询养殖场详情
    /**
     * Searches farms by a partial name under app.Farm, alongside the stock-by-type and retail
     * lookups of that family.
     */
    public static final String API_GET_FARMS_BY_NAME = "app.Farm.selectLikeFarm"; // 根据养殖场站名字搜索
    /**
     * Takes a set of ids rather than a parent area code, and starts with find instead of app.
     */
    public static final String API_GET_VILLAGES = "find.all.village.by.ids"; //获取村列表

    public static final String  API_GET_BREED_REPORT_DATA = "app.myInfo.statistical.obtainStatistical"; //获取报表数据

    /*
        溯源
     */
    public static final String API_GET_FARM_STOCK_ORIGIN = "app.cdc.retail.farms.id.query";//获取养殖场信息
    // 动物检疫合格证
    public static final String API_GET_DICTIONARY = "app.sys.dic.dictionary";
    /**
     * Certificate-issuing stations and declaration stations are two lists under the same orgconf
     * point family, differing only in the certificate or declare segment.
     */
    public static final String API_GET_CERT_STATION = "app.ucenter.orgconf.point.certificate.list"; // 获取动物检疫合格证发证站点
    public static final String API_GET_APPLY_STATION = "app.ucenter.orgconf.point.declare.list"; // 获取报检站点
    /**
     * The four quarantine-work form names follow one pattern under DjtButcherReportsForms: a grand
     * total, a total grouped by animal type, a list by vet user and report time, and a single form
     * by id.
     */
    public static final String API_POST_QUARANTINEWORKFORM_ALL= "app.reports.DjtButcherReportsForms.findSumAllBreedType";//从检疫总态势-检疫监管报表-监管报表
    public static final String API_POST_QUARANTINEWORKFORM_TOTAL = "app.reports.DjtButcherReportsForms.findSumGroupByAnimalType";//检疫总态势-检疫监管报表(物种、数量合计)
    public static final String API_POST_QUARANTINEWORKFORM_LIST= "app.reports.DjtButcherReportsForms.selectByVetUserIdAndReportTime"; //动检监管报表列表
    public static final String API_POST_QUARANTINEWORKFORM_DETAIL = "app.reports.DjtButcherReportsForms.findById";//动检监管报表详情
    /**
     * These four names all sum DjtFarmReportsForms rows and differ only in grouping: none, by
     * slaughter enterprise, by whether the destination is local, and by breeding-factory town.
     */
    public static final String API_POST_CROPDIRECTION_APPLY = "app.reports.DjtFarmReportsForms.findSum"; //养殖场、屠宰场：定点报检动向
    public static final String API_POST_CROPDIRECTION_BUTCHER = "app.reports.DjtFarmReportsForms.findSumGroupByButcherFactory";//养殖场、屠宰场：养殖场出栏动向 //屠宰场：定点报检动向
    public static final String API_POST_CROPDIRECTION_ISLOCALED = "app.reports.DjtFarmReportsForms.findSumByIsToLocal";//养殖场、屠宰场：本地良种动向
    public static final String API_POST_CROPDIRECTION_SOURCE = "app.reports.DjtFarmReportsForms.findSumGroupByBreedFactoryTown";//屠宰场：养殖场：种源动向
    /**
     * Harmless-treatment forms follow the same total, grouped total, list and by-id split as the
     * quarantine forms above, under app.reports.butcher.harmless.
     */
    public static final String API_POST_HARMLESSFORM_ALL = "app.reports.butcher.harmless.sum.all";//动物无害化 表单总数量
    public static final String API_POST_HARMLESSFORM_TOTAL = "app.reports.butcher.harmless.sum.group";//动物无害化 表单组聚合
    public static final String API_POST_HARMLESSFORM_LIST = "app.reports.butcher.harmless.list";//动物无害化 表单
    public static final String API_POST_HARMLESSFORM_DETAIL = "app.reports.butcher.harmless.by.id";///动物无害化表单 查看

    /**
     * Admission-inspection reports reuse the findSum, findSumByIsToLocal and
     * findSumGroupByButcherFactory endings of the farm report family, but under app.report with no
     * trailing s.
     */
    public static final String API_POST_BUTCHERSOURCE_APPLY = "app.report.DjtButcherAdmissionInspections.findSum"; // 屠宰检疫报表 屠宰报表 定点报检动向
    public static final String API_POST_BUTCHERSOURCE_ISLOCALED = "app.report.DjtButcherAdmissionInspections.findSumByIsToLocal"; // 屠宰检疫报表 屠宰报表 本地良种动向
    public static final String API_POST_BUTCHERSOURCE_DIRECTION = "app.report.DjtButcherAdmissionInspections.findSumGroupByButcherFactory";// 养殖场：从各屠宰企业的入场动向

    /*
            家禽
     */
    //报检详情
    public static final String API_REPORT_PAGINGBREEDVETERINARIAN = "app.quarantine.animal.gov.paging";//动物银行检疫列表--兽医人员端获取检疫列表
    /**
     * Farm-side paging of animal quarantine declarations; the government-side paging just before
     * it has gov in place of farms.
     */
    public static final String API_REPORT_PAGINGBREEDFORFARM = "app.quarantine.animal.farms.paging";//动物银行检疫列表--报检端获取检疫列表
    /**
     * Process check of one declaration; the complete and refuse constants below also end in check
     * within the same process family.
     */
    public static final String API_REPORT_PROCESS_CHECK = "app.quarantine.animal.process.check";// 动物检疫流程详情

    /**
     * Create and update of a declaration, then a by-id query; completion and refusal use separate
     * names, and API_DECREASE_STATUS further down uses go.back on the same family.
     */
    public static final String API_REPORT_CREATBREED = "app.quarantine.animal.create"; //添加报检申请
    public static final String API_REPORT_UPDATEBREED = "app.quarantine.animal.update";//编辑报检申请
    public static final String API_REPORT_FINDBREEDBYID = "app.quarantine.animal.id.query";//报检兽医查看申请
    /**
     * Complete and refuse differ only in the segment before check, so swapping the two constants
     * flips the recorded outcome of an inspection.
     */
    public static final String API_REPORT_CERT = "app.quarantine.animal.process.complete.check";//检疫完成
    public static final String API_REPORT_NOT_CERT = "app.quarantine.animal.process.refuse.check";//检疫拒绝

    /**
     * These three list names begin with paging instead of app and follow their own word order.
     */
    public static final String API_REPORT_PAGINGBREEDINSPECTOR = "paging.breed.report.for.gov.association.inspector";//动物检疫列表--检疫协会董事长或检疫协会会长
    public static final String API_GET_QUARANTINE_LIST_FOR_HOME = "paging.breed.report.multi";//数据统计--获取检疫列表
    public static final String API_GET_QUARANTINE_LIST_A = "paging.for.veterinarian";//数据统计--获取检疫列表

    // 屠宰入场查验
    public static final String API_CREATE_ADMISSION = "app.quarantine.butcher.admission.inspections.create";
    /**
     * Admission inspections use a create, update, by-id, government paging and butcher list set;
     * the butcher side gets a list while the government side gets paging.
     */
    public static final String API_UPDATE_ADMISSION = "app.quarantine.butcher.admission.inspections.update";
    public static final String API_GET_ADMISSION_DETAILS_BY_ID = "app.quarantine.butcher.admission.inspections.id.query";
    public static final String API_GET_ADMISSION_LIST = "app.quarantine.butcher.admission.inspections.gov.paging";
    public static final String API_GET_ADMISSION_LIST_FOR_BUTCHER = "app.quarantine.butcher.admission.inspections.butcher.list";

    // 屠宰检疫申报
    public static final String API_CREATE_BUTCHER = "app.quarantine.butcher.declare.butcher.create";
    /**
     * The value is the process check of the butcher quarantine family, with no update segment,
     * although the field is called API_UPDATE_BUTCHER.
     */
    public static final String API_UPDATE_BUTCHER = "app.quarantine.butcher.process.check";
    public static final String API_GET_BUTCHER_DETAILS_BY_ID = "app.quarantine.butcher.declare.id.query";
    public static final String API_GET_BUTCHER_FOR_BUTCHER = "app.quarantine.butcher.declare.butcher.paging";
    public static final String API_GET_BUTCHER_QUARANTINE_LIST = "app.quarantine.butcher.declare.gov.paging";
    /**
     * Butcher certificates have both a list and a count operation under the certs segment.
     */
    public static final String API_GET_BUTCHER_CERTS = "app.quarantine.butcher.certs.list";
    public static final String API_GET_BUCHER_CERT_COUNT = "app.quarantine.butcher.certs.count";

  /* ================== 生猪二期 ====================== */
    //   耳标
        public static final String API_CREATE_MARKS_BATCH = "app.biz.EarMarks.batch.list.create";//耳标创建
    //    生猪免疫
        public static final String API_GET_IMMUNE_FOR_GOV = "app.farmrecords.farmrecordsimmunization.selectByFarmIdAndDate";//免疫信息记录
        /**
         * Immunization records under farmrecordsimmunization: create, read by id, update by id or
         * number, list by status, and a separate ear-number update; the government read just above
         * takes a farm id and date instead of a status.
         */
        public static final String API_CREATEIMMUNE = "app.farmrecords.farmrecordsimmunization.createOne"; //免疫记录添加
        public static final String API_FINDIMMUNEBYID = "app.farmrecords.farmrecordsimmunization.selectById"; //免疫记录按id查找
        public static final String API_UPDATEIMMUNE = "app.farmrecords.farmrecordsimmunization.updateByIdOrNumber"; //免疫编辑
        public static final String API_IMMUNIZATION = "app.farmrecords.farmrecordsimmunization.selectListByStatus"; // 免疫信息记录
        public static final String API_UPDATEEARNUMBER = "app.farmrecords.farmrecordsimmunization.updateEarNumber";// 添加 编辑用 耳标

    //生猪报告
    //   查看死亡统计信息
    public static final String API_GET_DEATH_MARKS = "app.djtCorpseMarkNumbers.selectMarkNumberByFarmOrPointId";

    /* ================== 无害化处理 ====================== */
    public static final String API_TRANSFERRECORD_LOGISTICS = "app.ucenter.factory.harmless.logistics.list";//物流列表
    /**
     * Sealed-transfer records under djtHarmlessDeportationRecords: by status, by id and a
     * government list; the logistics list before them comes from the ucenter factory family
     * instead.
     */
    public static final String API_DEPORTATIONRECORDS_STATUS = "app.djtHarmlessDeportationRecords.selectByStatus";//密闭转运情况
    public static final String API_TRANSFERRECORD_DETAIL = "app.djtHarmlessDeportationRecords.selectById";//查看密闭转运信息
    public static final String API_DEPORTATIONRECORDS_GOV = "app.djtHarmlessDeportationRecords.selectCollectReportsGov";//集散地无害化密闭转运列表

    /* ================== 物流点 ====================== */
    public static final String API_COLLECT_LIST = "app.djtCollectReports.selectByStatus";//集散地无害化登记表查询
    /**
     * Collection reports follow select by status, select by id, createOne and updateOne; the
     * government list after this group is in the same family with a Gov suffix.
     */
    public static final String API_COLLECT_FINDBYID = "app.djtCollectReports.selectById";
    public static final String API_COLLECT_CREAT = "app.djtCollectReports.createOne";
    public static final String API_COLLECT_UPDATE = "app.djtCollectReports.updateOne";

    /* ================== 政府端 ====================== */
    public static final String API_COLLECT_LIST_GOV = "app.djtCollectReports.selectCollectReportsGov";//集散地无害化登记表查询

    /*===================== 政府 普兽类 =========================*/

    public static final String GET_VACCINE_STORE_PAGING = "app.cdc.vac.vacUser.stock.paging"; // 疫苗库存库 分页查询
    /**
     * Returns remaining stock per vaccine batch under vacUser, while the paging constant above
     * pages the stock itself.
     */
    public static final String GET_VACCINE_STORE_BATCH_LIST = "app.cdc.vac.vacUser.stock.remainder.list"; // 疫苗列表
    /**
     * Government stock paging lives under vac.gov, not under vac.vacUser like the two names before
     * it.
     */
    public static final String GET_VACCINE_LIST_STORE_GOV = "app.cdc.vac.gov.stock.paging"; // 政府端分页获取疫苗库存列表
    public static final String GET_MARK_STORE_PAGING = "app.cdc.earmark.stock.paging";//  耳标库存
    /**
     * The only field here whose name starts with KEY; its value still belongs to the vacUser stock
     * family, ending in change.paging.
     */
    public static final String KEY_GET_VACCINE_STORE_CHANGE_LIST = "app.cdc.vac.vacUser.stock.change.paging";//  疫苗库存变动分页列表
    /**
     * Counts ear-tag stock, pairing with the paging of ear-tag stock two lines above.
     */
    public static final String GET_MARK_STORE_TOTAL = "app.cdc.earmark.stock.count"; // 查询数量
    public static final String GET_MARK_OUT_PAGING = "app.cdc.earmark.stock.out.detail.paging"; //分页查询耳标分发明细
    /**
     * Shortage reports as seen under vacUser; the government-side paging of the same reports is
     * GET_MARK_LOSS_PAGING_PAGING, whose value ends in gov.paging.
     */
    public static final String GET_MARK_LOSS_PAGING = "app.cdc.earmark.stock.loss.vacUser.paging"; // 政府端分页获取耳标报缺表列表
    /**
     * Pending vaccine transfers are paged, accepted and read by id in the stock.transfer family;
     * accept is the only write among the three.
     */
    public static final String GET_VACCINE_WAIT_PAGING = "app.cdc.vac.vacUser.stock.transfer.paging"; // 政府端分页获取疫苗待接收列表
    public static final String RETAIL_VACCINE_SUBMIT_ACCESS = "app.cdc.vac.vacUser.stock.transfer.accept"; // 零售疫苗 确认收货
    public static final String GET_VACCINE_WAIT_DETAILS_BY_ID = "app.cdc.vac.vacUser.stock.transfer.query"; // 根据待接收ID查询待接收详情
    public static final String GET_LOCAL_INFO = "app.cdc.vac.stock.base.user.local"; // 根据 IP 搜索当前处于的市区
    /**
     * Stock and immunization summaries each come at two levels: the TOWN fields hold the values
     * ending in for.gov.county and the VILLAGE fields those ending in for.gov.town, so choose by
     * the value's last segment.
     */
    public static final String GET_TOWN_STOCK_LIST = "app.cdc.farm.stock.sum.by.vac.user.paging.for.gov.county"; // 疫苗库存情况 市
    public static final String GET_VILLAGE_STOCK_LIST = "app.cdc.farm.stock.sum.by.vac.user.paging.for.gov.town"; // 疫苗库存情况 镇
    public static final String GET_TOWN_VAT_LIST = "app.cdc.immune.sum.by.vac.user.paging.for.gov.county"; // 疫苗免疫情况 市
    public static final String GET_VILLAGE_VAT_LIST = "app.cdc.immune.sum.by.vac.user.paging.for.gov.town"; // 疫苗免疫情况 镇

    /**
     * Government counterpart of the vacUser shortage paging near the top of this group.
     */
    public static final String GET_MARK_LOSS_PAGING_PAGING = "app.cdc.earmark.stock.loss.gov.paging"; // 政府端分页获取耳标报缺列表


    public static final String GET_VACCINE_STORE_DETAILS = "app.cdc.vac.gov.county.stock.detail.list"; // 根据疫苗批次获取库存详情
    /**
     * Counts shortage reports on the vacUser side, next to the vacUser paging of the same reports.
     */
    public static final String GET_MARK_LOSS_TOTAL = "app.cdc.earmark.stock.loss.vacUser.count"; // 耳标报缺数量
    /**
     * The destruction list sits under vac.stock.loss with neither a gov nor a vacUser segment.
     */
    public static final String GET_LOSS_LIST_GOV = "app.cdc.vac.stock.loss.paging"; // 疫苗销毁列表 政府端
    public static final String GET_VACCINE_ACCESS_LIST_GOV = "app.cdc.vac.gov.county.stock.transfer.sign.paging"; // 疫苗省市调拨 签收记录 市运营
    /**
     * Ear-tag transfers come in eight names: out and in, at county and town level, each as a
     * summary paging and a per-village detail paging; the CITY fields carry the gov.county values.
     */
    public static final String GET_MARK_LIST_OUT_CITY = "app.cdc.earmark.gov.county.out.paging"; // 耳标调拨出 市 分页详情列表
    public static final String GET_MARK_LIST_OUT_CITY_DETAILS = "app.cdc.earmark.gov.county.out.detail.paging"; // 耳标调拨出 市 具体村耳标出库详情列表
    public static final String GET_MARK_LIST_IN_CITY = "app.cdc.earmark.gov.county.in.paging"; // 耳标调拨入 市 分页列表
    public static final String GET_MARK_LIST_IN_CITY_DETAILS = "app.cdc.earmark.gov.county.in.detail.paging"; // 耳标调拨入 市 具体村耳标入库详情列表
    public static final String GET_MARK_LIST_OUT_TOWN = "app.cdc.earmark.gov.town.out.paging"; // 耳标调拨出 镇 分页详情列表
    public static final String GET_MARK_LIST_OUT_TOWN_DETAILS = "app.cdc.earmark.gov.town.out.detail.paging"; // 耳标调拨出 镇 具体村耳标出库详情列表
    public static final String GET_MARK_LIST_IN_TOWN = "app.cdc.earmark.gov.town.in.paging"; // 耳标调拨入 乡镇 分页列表
    public static final String GET_MARK_LIST_IN_TOWN_DETAILS = "app.cdc.earmark.gov.town.in.detail.paging"; // 耳标调拨入 乡镇 具体村耳标入库详情列表
    /**
     * Reads one outbound transfer by id under stock.out.detail, the family the distribution detail
     * paging also uses.
     */
    public static final String GET_DETAILS_BY_OUT_ID = "app.cdc.earmark.stock.out.detail.query"; // 政府端耳标调拨详情

    /*
           养殖场端  耳标库存列表
           疫苗库存 库存详情
      */
    public static final String CREATE_MARK_LOSS = "app.cdc.earmark.stock.loss.vacUser.create"; // 创建耳标报损表
    /**
     * Loss reports use different families: ear tags under earmark.stock.loss.vacUser, vaccines
     * under vac.stock.loss.
     */
    public static final String CREATE_VACCINE_LOSS = "app.cdc.vac.stock.loss.create"; // 创建疫苗报损表
    /**
     * Creating ear-tag stock and creating an outbound record are separate writes under
     * earmark.stock.
     */
    public static final String CREATE_MARKS_BY_GROUP = "app.cdc.earmark.stock.create";// 创建耳标
    public static final String CREATE_MARK_OUT = "app.cdc.earmark.stock.out.create"; // 创建耳标出库


    /*==================== 兽药二期 =====================*/


    public static final String API_QUERY_LIST_OVRDUE = "app.drugs.stock.overdue.analysis.list.paging";

    /**
     * Store and keep records for drugs are paged separately; the farm count and farm paging after
     * them belong to the offline retail family rather than drugs.
     */
    public static final String API_QUERY_DRUG_STORE_RECORD = "app.drugs.store.record.paging";
    public static final String API_QUERY_DRUG_KEEP_RECORD = "app.drugs.druKeepOn.record.paging";
    public static final String API_QUERY_FARM_COUNT = "app.cdc.offline.retail.farms.count";
    public static final String API_QUERY_FARM_ALL_INFO = "app.cdc.offline.retail.farms.paging";
    /**
     * Count form of the personal statistics details read by API_QUERY_CHAR_STATIS, whose value
     * drops the trailing count.
     */
    public static final String API_QUERY_NUMBER_STATIS = "app.drugs.user.my.statistics.details.count";

    public static final String API_ADD_DRUG_STORE_RECORD = "app.drugs.store.record.create"; // 新增兽药进货记录
    /**
     * Purchase entry has three lookups under store.record.findBy: by drug name, by name or
     * producer, and by traceability code.
     */
    public static final String API_QUERY_DRUG_CHOICE = "app.drugs.store.record.findBy.drugsName"; // 进货提供选择数据
    public static final String API_QUERY_ONE_DRUG_TRUE = "app.drugs.store.record.findBy.drugsNameOrProductionBusiness";
    public static final String API_QUERY_ONE_PRICE_RECORD = "app.drugs.store.record.findBy.traceabilityCode";


    public static final String API_QUERY_CHAR_STATIS = "app.drugs.user.my.statistics.details";

    public static final String API_ADD_DRUG_KEEP_RECORD = "app.drugs.druKeepOn.record.create";

    /**
     * Pharmacist records support create, list, delete and update; the user info between them reads
     * the operator, not a record.
     */
    public static final String API_ADD_DRUG_PERSON_RECORD = "app.drugs.pharmacist.record.create";
    public static final String API_QUERY_YAOSHI_LIST = "app.drugs.pharmacist.record.list";
    public static final String API_QUERY_OPER_PERSON = "app.drugs.user.info";
    public static final String API_DELETE_PERSON_QUALI = "app.drugs.pharmacist.record.del";
    public static final String API_UPDATE_PERSON_QUALI = "app.drugs.pharmacist.record.update";

    /**
     * Sales are created here and listed, detailed and updated through the sale.list.paging names
     * further down.
     */
    public static final String API_ADD_DRUG_SALE = "app.drugs.sale.create";

    /**
     * Government paging of inspections and security records scoped to an enterprise id; the same
     * families are paged for.gov without an enterprise near the government create constants.
     */
    public static final String API_QUERY_OPER_INSEPT_GOV_LIST = "app.drugs.supervise.druInspection.paging.by.enterpriseId";
    public static final String API_QUERY_OPER_SAVE_GOV_LIST = "app.drugs.supervise.security.record.paging.by.enterpriseId";

    public static final String API_QUERY_ENTERPRY = "app.drugs.user.enterprise.relation";
    public static final String API_QUERY_ENTERPRY_INFO = "app.drugs.record.business.enterprise.info";

    public static final String API_QUERY_CHECK_CONTENT = "app.drugs.data.group.security.supervise"; // 查询企业需要更新 检查的内容项
    public static final String API_UPDATE_BESINES_INFO = "app.drugs.record.business.enterprise.update"; // 绑定二维码

    /**
     * Purchases are paged, detailed and created here; the update is API_UPDATE_BUY, whose value
     * adds update to the paging name.
     */
    public static final String API_QUERY_DRUG_BUY = "app.drugs.purchase.list.paging";
    public static final String API_QUERY_DRUG_DETAIL = "app.drugs.purchase.list.paging.details";
    public static final String API_ADD_DRUG_BUY = "app.drugs.purchase.create";

    public static final String API_QUERY_DRUG_STOCK_LIST = "app.drugs.stock.list.paging";
    /**
     * The detail name is the stock paging name with details appended.
     */
    public static final String API_QUERY_DRUG_STOCK_LIST_DETAIL = "app.drugs.stock.list.paging.details";

    public static final String API_QUERY_OPER_GOV = "app.drugs.record.business.enterprise.paging.for.gov"; // 经营企业列表


    /*
    延伸部署
     */

    public static final String API_THINKTANK_APP_HOME = "http://media.farmtrace.example:6001/thinktank/app/home";
    /**
     * Both media pairs share one host and port distinct from BASE_URL, split into thinktank and
     * video paths; each is a complete address.
     */
    public static final String API_THINKTANK_APP_LIST = "http://media.farmtrace.example:6001/thinktank/app/list";

    public static final String API_VIDEO_APP_NODELIST = "http://media.farmtrace.example:6001/video/app/nodelist";
    public static final String API_VIDEO_APP_LIST = "http://media.farmtrace.example:6001/video/app/list";

    /**
     * The nine list names here each end in selectListByStatus, and each create and update pair
     * after them ends in createOne and updateByIdOrNumber on the same record type.
     */
    public static final String API_DIAGNOSIS = "app.farmrecords.farmrecordsdiagnosis.selectListByStatus";//诊疗记录列表
    public static final String API_SINSPECTION = "app.farmrecords.farmrecordsinspection.selectListByStatus";//检测记录列表
    public static final String API_DISINFECT = "app.farmrecords.farmrecordsdisinfect.selectListByStatus";//消毒记录列表
    public static final String API_DRUDSRECORD = "app.farmrecords.farmrecordsdrugs.selectListByStatus";//用药记录列表
    public static final String API_FEEDRECORD = "app.farmrecords.farmrecordsfeed.selectListByStatus";//饲料记录列表
    public static final String API_INTRODUCE = "app.farmrecords.farmrecordsintroduce.selectListByStatus";//引进记录列表
    public static final String API_POLLUTION = "app.farmrecords.farmrecordspollution.selectListByStatus";//疫病记录列表
    public static final String API_PRODUCTIONRECORD = "app.farmrecords.farmrecordsproduction.selectListByStatus";//生产记录列表
    public static final String API_SPURCHASE = "app.farmrecords.farmrecordspurchase.selectListByStatus";//购销记录列表
    public static final String API_CREATETREAMENT = "app.farmrecords.farmrecordsdiagnosis.createOne";//新建诊疗记录
    public static final String API_UPDATETREAMENT = "app.farmrecords.farmrecordsdiagnosis.updateByIdOrNumber";//编辑诊疗记录
    public static final String API_CREATECHECKOUT = "app.farmrecords.farmrecordsinspection.createOne";//新建检测记录
    public static final String API_UPDATECHECKOUT = "app.farmrecords.farmrecordsinspection.updateByIdOrNumber";//编辑检测记录
    public static final String API_CREATEDISINFECT = "app.farmrecords.farmrecordsdisinfect.createOne";//新建消毒记录
    public static final String API_UPDATEDISINFECT = "app.farmrecords.farmrecordsdisinfect.updateByIdOrNumber";//编辑消毒记录
    public static final String API_CREATEDRUGSRECORD = "app.farmrecords.farmrecordsdrugs.createOne";//新建用药记录
    public static final String API_UPDATEDRUGSRECORD = "app.farmrecords.farmrecordsdrugs.updateByIdOrNumber";//编辑用药记录
    public static final String API_CREATEFEEDRECORD = "app.farmrecors.farmrecordsfeed.createOne";//新建饲料记录
    public static final String API_UPDATEFEEDRECORD = "app.farmrecors.farmrecordsfeed.updateByIdOrNumber";//编辑饲料记录
    public static final String API_CREATEPOLLUTION = "app.farmrecords.farmrecordspollution.createOne";//新建疫病记录
    public static final String API_UPDATEPOLLUTION = "app.farmrecords.farmrecordspollution.updateByIdOrNumber";//编辑疫病记录
    /**
     * Detail reads of drug and feed records end in selectById.
     */
    public static final String API_QUERYDRUGSRECORD = "app.farmrecords.farmrecordsdrugs.selectById";//查看用药详情
    public static final String API_QUERYFEEDRECORD = "app.farmrecors.farmrecordsfeed.selectById";//查看饲料记录详情



    /**
     * Government reads of the same ten record types take a farm id and date and end in
     * selectByFarmIdAndDate, in contrast to the status lists used on the farm side.
     */
    public static final String  API_GET_INTRODUCTION_FOR_GOV = "app.farmrecords.farmrecordsintroduce.selectByFarmIdAndDate";
    public static final String  API_GET_PRODUCTION_FOR_GOV = "app.farmrecords.farmrecordsproduction.selectByFarmIdAndDate";
    public static final String  API_GET_PURCHASE_FOR_GOV = "app.farmrecords.farmrecordspurchase.selectByFarmIdAndDate";
    public static final String  API_GET_FEED_FOR_GOV = "app.farmrecors.farmrecordsfeed.selectByFarmIdAndDate";
    public static final String  API_GET_DIAGNOSIS_FOR_GOV = "app.farmrecords.farmrecordsdiagnosis.selectByFarmIdAndDate";
    public static final String  API_GET_DISINFECTION_FOR_GOV = "app.farmrecords.farmrecordsdisinfect.selectByFarmIdAndDate";
    public static final String  API_GET_DRUG_FOR_GOV = "app.farmrecords.farmrecordsdrugs.selectByFarmIdAndDate";
    public static final String  API_GET_HARMLESS_FOR_GOV = "app.farmrecords.farmrecordsHarmlessesNoCenter.selectByFarmIdAndDate";
    public static final String  API_GET_INSPECTION_FOR_GOV = "app.farmrecords.farmrecordsinspection.selectByFarmIdAndDate";
    public static final String  API_GET_POLLUTION_FOR_GOV = "app.farmrecords.farmrecordspollution.selectByFarmIdAndDate";


    /**
     * Introduction, production and purchase records use the createOne and updateByIdOrNumber
     * endings; the harmless NoCenter records have update, by-id and create names in this group as
     * well.
     */
    public static final String API_CREATEINTRODUCE = "app.farmrecords.farmrecordsintroduce.createOne";//创建引进详情
    public static final String API_CREATEPRODUCTIONRECORD = "app.farmrecords.farmrecordsproduction.createOne";//创建生产记录
    public static final String API_CREATEMATERIAL = "app.farmrecords.farmrecordspurchase.createOne";//创建购销记录
    public static final String API_UPDATEINTRODUCE = "app.farmrecords.farmrecordsintroduce.updateByIdOrNumber";//修改引进详情
    public static final String API_UPDATERODUCTIONRECORD = "app.farmrecords.farmrecordsproduction.updateByIdOrNumber";//编辑生产记录
    public static final String API_UPDATEMATERIAL = "app.farmrecords.farmrecordspurchase.updateByIdOrNumber";//编辑购销记录
    public static final String API_UPDATEHARMLESSES = "app.farmrecords.farmrecordsHarmlessesNoCenter.updateByIdOrNumber";//编辑无害化
    public static final String API_FINDFYHARMLESSBYID = "app.farmrecords.farmrecordsHarmlessesNoCenter.selectById";//无害化无害化转运详情

    public static final String API_CREATEHARMLESSES = "app.farmrecords.farmrecordsHarmlessesNoCenter.createOne"; //创建无害化

    /**
     * Government writes for drug inspections and security records, with their for.gov paging names
     * just below.
     */
    public static final String API_ADD_INSEPT_GOV = "app.drugs.supervise.druInspection.create"; // 政府创建检查记录
    public static final String API_ADD_SAVE_GOV = "app.drugs.supervise.security.record.create"; // 政府记录
    public static final String API_QUERY_INSEPT_GOV_LIST = "app.drugs.supervise.druInspection.paging.for.gov";

    public static final String API_QUERY_SAVE_GOV_LIST = "app.drugs.supervise.security.record.paging.for.gov";
    /**
     * Steps an animal quarantine declaration back within the app.quarantine.animal family that
     * also holds create, update and complete.
     */
    public static final String API_DECREASE_STATUS = "app.quarantine.animal.go.back";//回退

    /**
     * Stock report names under DjtFarmsStockForms: the species list, a one-week trend and totals
     * by type and area.
     */
    public static final String API_GET_ANIMALTYPE= "app.reports.DjtFarmsStockForms.animalTypeList";//获取物种列表
    public static final String API_GET_BREEDCHART_TREND= "app.reports.DjtFarmsStockForms.findAWeekFarmsStockForms";//畜禽一周动物数数量变化趋势
    public static final String API_GET_BREEDCHART_ALL= "app.reports.DjtFarmsStockForms.findByTypeAndArea";//各物种公报总数量变化趋势

    /**
     * Weekly and overall harmless-form sums differ only by the week suffix, and both use
     * app.report in the singular.
     */
    public static final String API_GET_BUTCHERHARMLESS_WEEK= "app.report.find.sum.harmless.forms.week";//最近一周无害化报表
    public static final String API_GET_BUTCHERHARMLESS_ALL= "app.report.find.sum.harmless.forms";//无害化报表总计

    /**
     * Mirror the quarantine-work form set: list by vet user and report time, total, grouped total
     * and by id, but under DjtFarmReportsForms and grouped by breed type.
     */
    public static final String API_GET_PRODUCEAREAFORM_LIST= "app.reports.DjtFarmReportsForms.selectByVetUserIdAndReportTime";//检疫数据养殖报表列表
    public static final String API_GET_PRODUCEAREAFORM_ALL= "app.reports.DjtFarmReportsForms.findSumAllBreedType";//检疫数据统计养殖报表总数量
    public static final String API_GET_PRODUCEAREAFORM_TOTAL= "app.reports.DjtFarmReportsForms.findSumGroupByBreedType";//检疫数据统计养殖报表总计
    public static final String API_GET_PRODUCEAREAFORM_DETAIL= "app.reports.DjtFarmReportsForms.findById";//养殖报表统计/查看

    /**
     * Cow base info is read and written under app.farmrecords.bull, while the clinic, immune and
     * harmless queries each end in bull.selectBullImmunization under their own families.
     */
    public static final String API_GET_COW_BASETAB= "app.farmrecords.bull.selectById";//查询基础信息
    public static final String API_GET_COW_CLINICTAB= "app.farmrcords.farmrecordspollution.bull.selectBullImmunization";//查询疫病信息记录
    public static final String API_GET_COW_IMMUNE = "app.farmrcords.farmrecordsimmunization.bull.selectBullImmunization";//查询免疫信息记录
    public static final String API_GET_COW_HARMLESS = "app.farmrcords.farmrecordsharmlesses.bull.selectBullImmunization";//查询无害化信息记录
    /**
     * The value is an update of the ear number on a cow base record, although the field name
     * starts with GET.
     */
    public static final String API_GET_COW_EARTAG="app.farmrecords.bull.updateEarNumber";
    /**
     * The farm side lists by status and the government side by farm id and date, matching the
     * other record families.
     */
    public static final String API_GET_COWFARM_INOROUT_LIST = "app.farmrecords.bull.selectListByStatus";
    public static final String API_GET_COWGOV_INOROUT_LIST = "app.farmrecords.bull.selectByFarmIdAndDate";

    public static final String API_GET_COW_IMMUNE_UPDATE = "app.farmrecords.farmrecordsimmunization.bull.updateByIdOrNumber";//修改疫病免疫信息

    /**
     * Cow create names end in createOne in the base, pollution and immunization families; the
     * immune update above is the only update among them.
     */
    public static final String API_POST_COW_BASE = "app.farmrecords.bull.createOne";//创建母牛基础信息记录，创建时会判断是否已存在
    public static final String API_POST_COW_CLINIC = "app.farmrecords.farmrecordspollution.bull.createOne"; //创建被录入母牛疫病记录
    public static final String API_POST_COW_IMMUNE_PULL = "app.farmrecords.farmrecordsimmunization.bull.createOne" ;////创建被录入母牛免疫记录

    /**
     * Same value as API_GET_SELECT_RETAIL_FARM near the top.
     */
    public static final String   API_GET_RETAIL_FARM_LIST  = "app.Farm.selectRetail" ; // 获取零售点列表
    public static final String  API_GET_TOTAL_DATA_RETAIL = "app.cdc.retail.statis.home.cunlan.vacUser"; // 获取零售户数据
    /**
     * Stable changes: list by farm id, read by id and a write named changStable.
     */
    public static final String  API_GET_EXCHANGES_LIST = "app.FarmStableRecord.selectByFarmId"; //获取换栏记录列表
    public static final String  API_GET_EXCHANGE_BY_ID = "app.FarmStableRecord.findById";//查询换栏记录
    public static final String  API_ADD_EXCHANGE = "app.FarmStableRecord.changStable"; // 增加调栏记录
    /**
     * Staff management sits under ucenter.user.factory, with ngo.staff in the three writes and
     * paging.staff in the list.
     */
    public static final String  API_DELETE_STAFF = "app.ucenter.user.factory.delete.ngo.staff"; //删除员工
    public static final String  API_UPDATE_STAFF = "app.ucenter.user.factory.update.ngo.staff"; //修改员工
    public static final String  API_ADD_STAFF = "app.ucenter.user.factory.create.ngo.staff"; //创建员工
    public static final String  API_QUERY_STAFF_LIST = "app.ucenter.user.factory.paging.staff"; //查询员工列表


    /**
     * Stables under app.Stables: delete, update, create, read by id and list by farm id.
     */
    public static final String   API_DELETE_STABLE = "app.Stables.deleteStable";//删除栏舍
    public static final String   API_UPDATE_STABLE = "app.Stables.updateStable"; //修改栏舍
    public static final String   API_CREATE_STABLE = "app.Stables.createStable";//增加栏舍
    public static final String   API_GET_STABLE_BY_ID = "app.Stables.findById";//获取栏舍详情
    public static final String   API_STABLESFINDBYFARMID = "app.Stables.findByFarmId";// 获取栏舍列表

    /**
     * Retail immunization uses two families: farmrecords.retail for by-id reads and updates,
     * cdc.retail.farms for paging, create and update; the two update names are different
     * operations.
     */
    public static final String  API_GET_FARM_MARK = "app.cdc.retail.statis.farms.immune.earmark.list";
    public static final String  API_UPDATE_RETAIL_IMMUNE_MARKS = "app.farmrecords.retail.farmRecordsRetailImmunization.updateEarNumber";
    public static final String  API_UPDATE_RETAIL_IMMUNE_FILE = "app.farmrecords.retail.farmRecordsRetailImmunization.updateByIdOrNumber"; // 根据 记录 ID 修改免疫记录
    public static final String  API_GET_RETAIL_IMMUNE_DETAILS_BY_ID = "app.farmrecords.retail.farmRecordsRetailImmunization.selectById";
    public static final String  API_GET_RETAIL_IMMUNE_FILE_LIST = "app.cdc.retail.farms.immune.paging"; // 根据 养殖场ID 和 时间段 分页查询免疫列表
    public static final String  API_GET_RETAIL_BREED_FILE_LIST = "app.cdc.retail.farms.production.paging"; // 根据 养殖场ID 和 时间段 分页查询生产列表
    public static final String  API_GET_RETAIL_BREED_FILE_DETAILS = "app.farmrecords.retail.farmRecordsRetailProduction.selectById"; // 根据 记录 ID 查询生产记录详情
    public static final String  API_REATE_RETAIL_IMMUNE_FILE_UPDATE = "app.cdc.retail.farms.immune.update"; // 修改 免疫记录
    public static final String  API_REATE_RETAIL_IMMUNE_FILE = "app.cdc.retail.farms.immune.create"; // 新建 免疫记录

    /**
     * Breeding record create sits in cdc.retail.farms.production while its update sits in
     * farmrecords.retail, the same split as the immunization names above.
     */
    public static final String  API_CREATE_RETAIL_BREED_FILE = "app.cdc.retail.farms.production.create"; // 创建繁育记录
    public static final String  API_UPDATE_RETAIL_BREED_FILE= "app.farmrecords.retail.farmRecordsRetailProduction.updateByIdOrNumber"; // 更改繁育记录

    /**
     * Retail farm counts of immunized and standing stock, the latest immunization, then create,
     * update and a status update for the farm.
     */
    public static final String  API_GET_FARM_IMMUNE = "app.cdc.retail.statis.farms.immune.count"; // 获取 零售点 接种猪数数据
    public static final String  API_GET_FARM_STOCK = "app.cdc.retail.statis.farms.cunlan.count"; // 获取 零售点 存栏猪数数据
    public static final String  API_GET_FARM_STOCK_ORIGIN_LAST = "app.cdc.retail.farms.immune.last"; // 获取养殖场最近一次免疫记录
    public static final String  API_CREATE_FARM = "app.cdc.retail.farms.create"; //创建养殖场
    public static final String  API_UPDATE_FARM = "app.cdc.retail.farms.update";//修改养殖场
    public static final String  API_UPDATE_FARM_STATUS = "app.cdc.retail.farms.status.update"; // 更改养殖场 注销 休眠



    /**
     * 生猪一期
     */
    public static final String CREATE_INPUT_FILE= "app.cdc.retail.farms.material.create";
    /**
     * Material input records are created and paged under cdc.retail.farms.material; the
     * inactive-farm query uses app.farm in lower case, apart from the app.Farm names.
     */
    public static final String GET_INPUT_FILE_PAGING ="app.cdc.retail.farms.material.paging";
    public static final String GET_INACTIVE_FARM = "app.farm.select.LatelySevenDayNoOperationFarmsInfo"; // 最近七天无操作的养殖场



    public static final String GET_OWNER_LIST = "app.quarantine.animal.retail.tips.list"; // 零售户管理列表接口






    /** 官方行政，第三方接口
     * */

    public static final String GET_MARKETTEND_QUERYWITHTYPEPROVINCE = "http://market.farmtrace.example:8001/quotes/query/findBy15Day?";
    /**
     * This and the address before it end in a question mark, so the caller appends a query string
     * of name=value pairs, with each value percent-encoded.
     */
    public static final String GET_MARKETTEND_QUERYWITHTYPEDATE = "http://market.farmtrace.example:8001/quotes/query/quotesNewType?";
    /**
     * Ends in a parameter name and an equals sign, so only the province value is appended; for a
     * value v the full address is this text followed directly by v.
     */
    public static final String GET_MARKETTEND_QUERYWITHPROVINCE = "http://market.farmtrace.example:8001/quotes/query/quotesNewProvince?province=";

    /**
     * Each of these three ends in a parameter name and equals sign, type, state or id, and expects
     * one appended value.
     */
    public static final String GET_QUOTATION_PRICEWITHTYPE = "http://market.farmtrace.example:8001/quotes/query/quotesList?type=";
    public static final String GET_QUOTATION_QUERYWITHSTATE = "http://market.farmtrace.example:8001/quotes/query/quotesAll?state=";
    public static final String GET_QUOTATION_QUERYWITHID = "http://market.farmtrace.example:8001/quotes/query/detail?id=";

    /**
     * Also ends in a parameter name and equals sign, so the scanned code text is appended
     * directly; the address is complete and not built from BASE_URL.
     */
    public static final String POST_SCAN = "http://203.0.113.10:86/eplatform-sy-org-web/api/outws/zsmInfo/getZsmInfo?zsm=";

    /**
     * Cure-locality supervision: create, update, page and detail, plus two enterprise lists and
     * the check items to fill in.
     */
    public static final String CREATE_CURE_SUPERVISION = "app.supervision.AnimalCurelocality.creat";//新增监管记录
    public static final String UPDATE_CURE_SUPERVISION = "app.supervision.AnimalCurelocality.update";//修改
    public static final String GET_CURE_SUPERVISION_PAGING = "app.supervision.AnimalCurelocality.page";
    public static final String GET_CURE_SUPERVISION_DETAILS = "app.supervision.AnimalCurelocality.detial";//查看
    public static final String GET_CURE_POINT_PAGING = "app.ucenter.business.enterprise.select.curelocality";//配送公司列表
    public static final String GET_ENTERPRISE_PAGING = "app.ucenter.business.enterprise.select.page"; // 企业分页列表
    public static final String GET_CURE_CHECK_CONTENT = "find.supervision.content.animal.curelocality"; // 查询检查项

    /**
     * Forage supervision repeats the create, update, page, detail and check-item set under
     * ForageManageBusiness.
     */
    public static final String CREATE_FORAGE_SUPERVISION = "app.supervision.ForageManageBusiness.creat";//新增饲料监管
    public static final String UPDATE_FORAGE_SUPERVISION = "app.supervision.ForageManageBusiness.update";//修改
    public static final String GET_FORAGE_SUPERVISION_PAGING = "app.supervision.ForageManageBusiness.page";
    public static final String GET_FORAGE_SUPERVISION_DETAILS = "app.supervision.ForageManageBusiness.select.Detial";//查看
    public static final String GET_FORAGE_CHECK_CONTENT = "find.supervision.content.forage.manage"; // 查询检查项


    /**
     * Drug business supervision has create, update and page only, with no detail or check-item
     * name.
     */
    public static final String API_CREATE_DRUG_OPER = "app.supervision.animalDrugManageBusiness.creat";//新增监管记录
    public static final String API_UPDATE_DRUG_OPER = "app.supervision.animalDrugManageBusiness.update";//修改
    public static final String API_QUERY_LIST = "app.supervision.animalDrugManageBusiness.select.page";

    /**
     * Sales list and details, grouped purchase and sale statistics, then the government statistics
     * details and their count.
     */
    public static final String API_QUERY_DRUG_SALE = "app.drugs.sale.list.paging"; // 兽药销售记录列表详情
    public static final String API_QUERY_DRUG_SALE_DETAIL = "app.drugs.sale.list.paging.details";
    public static final String API_QUERY_DRU_BUY_GROUP = "app.drugs.data.group.purchase"; // 兽药进货数据统计
    public static final String API_QUERY_DRU_SALE_GROUP = "app.drugs.data.group.sale"; // 兽药销售数据统计
    public static final String API_QUERY_DUCHA_BY_JIDY = "app.drugs.user.my.statistics.details.gov";
    public static final String API_QUERY_DUCHA_NUMBER = "app.drugs.user.my.statistics.details.gov.count";

    /**
     * Each update value is the matching paging name with update appended, for purchases and for
     * sales.
     */
    public static final String API_UPDATE_BUY = "app.drugs.purchase.list.paging.update";
    public static final String API_UPDATE_SALE = "app.drugs.sale.list.paging.update";

    /*
    监管
     */
    public static final String API_SUPERVISIONRECORD_CREATE = "create.supervision.record"; // 创建监管单
    /**
     * Supervision records use names that start with a verb, create, paging, find or update,
     * instead of app; check content is found by area code, and the track list and map are
     * government views.
     */
    public static final String API_SUPERVISIONRECORD_GOV = "paging.supervision.record.for.gov.list"; // 政府获取需要监管及已经监管的养殖场列表
    public static final String API_SUPERVISIONRECORD_FARM = "paging.supervision.record.for.farm";//养殖场端查看 个人详情
    public static final String API_SUPERVISIONRECORD_FIND = "find.supervision.record.by.id";//查看监管单详情
    public static final String API_SUPERVISIONRECORD_UPDATE = "update.supervision.record";//修改监管单
    public static final String API_SUPERVISION_CHECK_CONTENT = "find.supervision.content.by.area.code";
    public static final String API_SUPERVISION_TRACK_LIST = "paging.supervision.record.for.gov.trace";
    public static final String API_SUPERVISION_TRACK_MAP = "find.supervision.list.for.gov.map";

    /*
    检疫流程
     */
    public static final String GET_CHECK_FLOW_LIST = "app.biz.highwayCheckRecord.paging.by.gov"; // 获取检疫点列表流程
    /**
     * Highway check records are paged for government, read by id and created with createOne; check
     * points are listed separately.
     */
    public static final String GET_CHECK_FLOW_DETAILS = "app.biz.highwayCheckRecord.get.by.id"; // 获取检疫流程详情
    public static final String GET_CHECK_POINT_LIST = "app.biz.select.checkpoint.by.gov";
    public static final String POST_CREATE_CHECK_FLOW = "app.biz.highwayCheckRecord.createOne";

    /**
     * Starts with web rather than app, and resolves the area tied to a user id.
     */
    public static final String GET_AREA_BY_USER = "web.biz.area.search.by.userId"; // 根据用户获取地区信息

}
