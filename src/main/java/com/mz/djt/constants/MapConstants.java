/*
 * Keeps the app's code-to-label lookup tables and turns them into maps, OptionItem or DialogItem
 * lists, and single labels for the rest of the app. Two loads go through LoginModelImp:
 * getConfigurationFile fills an integer configuration map, and checkDictionaryVersion either
 * reuses the dictionary JSON stored in preferences when its stored version equals the login's
 * dicVer, or fetches a new one and hands it to the model with its version. Both dictionary paths
 * end in fillData, which parses named nodes of that JSON on a background thread into the static
 * map fields. The server-backed getters read those fields and return null, "" or an empty list
 * where their checks allow until a load has filled them, while the remaining tables are fixed and
 * rebuilt on every call.
 */
package com.mz.djt.constants;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.model.LoginModel;
import com.mz.djt.model.LoginModelImp;
import com.mz.djt.utils.AppManager;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.module_common.entry.DialogItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 这里保存字典数据的内容
 */
public class MapConstants {
    /**
     * Preference key under which the raw dictionary JSON is handed to the model and read back by
     * checkDictionaryVersion when the stored version still matches.
     */
    public static final String DICTIONARY = "dictionary";
    public static final String VERSION = "version";

    /**
     * Configuration values keyed by name; getConfigurationFile adds or overwrites entries and
     * never removes any, so a key sent in an earlier response stays after a later response drops
     * it.
     */
    private static Map<String, Integer> configurationFile = new HashMap<>();

    /**
     * Requests the configuration, takes its "configure" node and copies each value into
     * configurationFile as an int; when the node is null or JSON null, or when the request fails,
     * the map keeps whatever it already held.
     */
    public static void getConfigurationFile() {
        LoginModel model = new LoginModelImp();
        model.getConfigurationFile(response -> {
            JsonElement element = GsonUtil.parseJsonGetNode(response, "configure");
            if (element == null || element instanceof JsonNull) {
                return;
            }
            if (!TextUtils.isEmpty(element.toString())) {
                // Gson reads JSON numbers inside an untyped map as Double, which is why the values
                // are declared Double and narrowed with intValue(); a value such as 2.9 is stored
                // as 2.
                Map<String, Double> map = gson.fromJson(element, HashMap.class);
                Set<String> set = map.keySet();
                for (String s : set) {
                    configurationFile.put(s, map.get(s).intValue());
                }
                // The raw node text is handed to the model under "configurationFile" only after
                // every value has been copied into the static map.
                model.save("configurationFile", element.toString());
            }
        }, error -> {

        });
    }

    /**
     * Returns the live static map, not a copy, so callers see entries that a later response adds;
     * the field is created at its declaration and not reassigned here, so a map is returned even
     * before any response arrives.
     */
    public static Map<String, Integer> getConfigurationMap() {
        if (configurationFile != null) {
            return configurationFile;
        }
        return null;
    }


    /**
     * Shared by getConfigurationFile, fillData and parseJson; parsing into the raw HashMap class
     * gives string keys, string values for JSON strings and Double for JSON numbers.
     */
    private static Gson gson = new Gson();

    /**
     * 动物类型
     */
    public static Map<Integer, String> firstAnimalType;
    /**
     * Parsed from the animalSecondType node; codes 100–199 and 200–299 are split into two groups
     * by getSecondTypeListByFirstType.
     */
    private static Map<Integer, String> secondAnimalType;
    private static Map<Integer, String> thirdAnimalType;
    /**
     * 生产类型
     */
    private static Map<Integer, String> firstProductionType;
    private static Map<Integer, String> secondProductionType;
    /**
     * Animal type code to the int returned by getAnimalToUnit, which falls back to 1 for a code
     * not found here.
     */
    private static Map<Integer, Integer> animalToUnit;
    private static Map<Integer, String> unit;

    private static Map<Integer, String> harmlessTreatmentType;
    private static Map<Integer, String> vaccine;
    private static Map<Integer, String> illness;
    /**
     * The only dictionary map that keeps string keys; it is parsed straight from the breed_area
     * node and may be null.
     */
    private static Map<String, String> feedArea;
    private static Map<Integer, String> immuneMethod;
    private static Map<Integer, String> disinMethod;
    private static Map<Integer, String> harmlessDeathReason;
    private static Map<Integer, String> feedType;
    private static Map<Integer, String> normalTreatment;
    private static Map<Integer, String> useway;
    private static Map<Integer, String> animalSource;
    private static Map<Integer, String> materialName;
    private static Map<Integer, String> sampleType;
    private static Map<Integer, String> disinfectWay;
    private static Map<Integer, String> inspectLevel;

    /**
     * Raw dictionary JSON read by parseJson and fillData; it is set from preferences or from the
     * network response before each fillData call.
     */
    private static String dictionary;
    /**
     * Counts failed comparisons of the stored version; once it reaches tryTime a further failure
     * shows a toast and exits the app instead of fetching again.
     */
    private static int time = 0;
    private static final int tryTime = 3;

    /**
     * 检查本地字典版本，版本不一致时重新获取字典
     */
    public static void checkDictionaryVersion() {
        // An empty stored version means no dictionary has been saved yet, so it is fetched
        // straight away without touching the retry counter.
        String version = new PreferencesUtil(ImApplication.mAppContext).get("dictionaryVersion");
        int dicVer = ImApplication.getLoginInfo().getDicVer();
        if (TextUtils.isEmpty(version)) {
            getDictionary(dicVer);
            return;
        }
        try {
            // The boxed Integer is unboxed for ==, so this compares numbers: a stored "5" matches
            // dicVer 5. A stored value that is not a decimal integer throws NumberFormatException
            // into the catch below.
            if (Integer.valueOf(version) == dicVer) {
                dictionary = new PreferencesUtil(ImApplication.mAppContext).get(DICTIONARY);
                fillData();
            } else {
                getDictionary(dicVer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Trace with tryTime 3: failures while time is 0, 1 and 2 each fetch again and leave
            // time at 3, and the fourth failure exits. time is increased after either branch and
            // is never reset in this class.
            if (time < tryTime) {
                getDictionary(dicVer);
            } else {
                Toast.makeText(ImApplication.mAppContext, "获取字典失败", Toast.LENGTH_SHORT).show();
                AppManager.getAppManager().AppExit();
            }
            time++;
        }
    }

    /**
     * Fetches the dictionary for dicVer. On success the JSON becomes the static dictionary, goes
     * to the model under DICTIONARY with dicVer under "dictionaryVersion", and fillData parses it.
     * On error only a toast appears, so the maps and the stored version stay as they were and time
     * is not increased.
     */
    private static void getDictionary(final int dicVer) {
        LoginModel model = new LoginModelImp();
        model.getDictionary(dictionary -> {
            // Assigned before fillData runs, because parseJson reads the static field, not the
            // callback parameter.
            MapConstants.dictionary = dictionary;
            model.save(DICTIONARY, MapConstants.dictionary);
            model.save("dictionaryVersion", "" + dicVer);
            fillData();
        }, error -> {
            Toast.makeText(ImApplication.mAppContext, "获取字典失败,error:" + error, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Parses every dictionary node on a new thread and assigns each result to its field in the
     * order below; until the thread reaches a field, that field keeps null or the map from an
     * earlier load. Each call starts a separate thread.
     */
    private static void fillData() {

        new Thread(() -> {

            firstAnimalType = parseJson("animalType");
            secondAnimalType = parseJson("animalSecondType");
            thirdAnimalType = parseJson("animalThirdType");

            firstProductionType = parseJson("productionType");
            secondProductionType = parseJson("productionSecondType");

            // As with parseJson, a missing animalToUnit node, or a key or value that is not a
            // decimal integer, yields an empty map, so unit and every map assigned after it are
            // still filled.
            try {
                animalToUnit = parseIntegerMap(gson.fromJson(GsonUtil.parseJsonGetNode(dictionary, "animalToUnit"), HashMap.class));
            } catch (Exception e) {
                animalToUnit = new HashMap<>();
            }
            unit = parseJson("unit");

            harmlessTreatmentType = parseJson("harmlesses_type");

            vaccine = parseJson("animalVaccine");
            illness = parseJson("animalIllness");
            // Keys stay strings here instead of going through parseJson; when the node lookup
            // returns null, Gson returns null for a null element, so feedArea becomes null, a case
            // getBreedAreaMap, getBreedAreaList and getBreedArea handle.
            feedArea = gson.fromJson(GsonUtil.parseJsonGetNode(dictionary, "breed_area"), HashMap.class);

            immuneMethod = parseJson("medicate_method");
            disinMethod = parseJson("disinMethod");

            harmlessDeathReason = parseJson("harmlessDeathReason");
            feedType = parseJson("feed_type");
            normalTreatment = parseJson("normalTreatment");
            useway = parseJson("useWay");
            animalSource = parseJson("animalSource");
            materialName = parseJson("material_type");
            sampleType = parseJson("sampleType");

            disinfectWay = parseJson("disWay");

            inspectLevel = parseJson("inspectLevel");
            // Filled last, so getSupervisionCheckContent and getCheckCoddes see null or the
            // earlier map until every other field has been assigned.
            supervisionType = parseJson("supervision_type");
        }).start();

    }

    //检查类型检查内容
    private static Map<Integer, String> supervisionType;

    /**
     * 解析字典数据
     *
     * @param nodeName 字典节点名
     */
    private static Map<Integer, String> parseJson(String nodeName) {
        // Returns a new map on each call. With no dictionary loaded the result is empty; otherwise
        // each key of the node is parsed as a decimal int, so {"101":"x","205":"y"} becomes
        // {101:"x",205:"y"}.
        if (dictionary == null) {
            return new HashMap<>();
        } else {
            Map<Integer, String> map = new HashMap<>();
            // Any exception empties the whole result rather than leaving a partial map: a missing
            // node gives null from Gson, so keySet throws, and a key such as "a1" makes
            // Integer.valueOf throw.
            try {
                JsonElement element = GsonUtil.parseJsonGetNode(dictionary, nodeName);
                Map<String, String> data = gson.fromJson(element, HashMap.class);
                Set<String> keys = data.keySet();
                for (String key : keys) {
                    map.put(Integer.valueOf(key), data.get(key));
                }
                return map;
            } catch (Exception e) {
                return new HashMap<>();
            }

        }
    }


    /**
     * Converts both keys and values from decimal strings, so {"101":"2"} becomes {101:2}; a value
     * that is not such a string throws, and fillData then falls back to an empty map.
     */
    private static Map<Integer, Integer> parseIntegerMap(Map<String, String> data) {
        Map<Integer, Integer> map = new HashMap<>();
        Set<String> keys = data.keySet();
        for (String key : keys) {
            map.put(Integer.valueOf(key), Integer.valueOf(data.get(key)));
        }
        return map;
    }


    /**
     * 防疫标记领证地方map
     *
     * @param breedCode 养殖场代码
     */
    public static String getMarkRegionCode(String breedCode) {
        // Fixed table from a farm code to a region code, rebuilt on each call; a code not in it
        // gives null, not "".
        Map<String, String> regionCodeMap = new HashMap<>();
        regionCodeMap.put("1006", "330783");
        regionCodeMap.put("812", "310116");
        regionCodeMap.put("1753", "420624");
        regionCodeMap.put("1757", "420683");
        return regionCodeMap.get(breedCode);
    }


    public static String getUnitValue(int type) {
        // Gives "" for a type with no entry in the map parsed from the unit node.
        if (unit.get(type) == null) {
            return "";
        }
        return unit.get(type);
    }

    public static int getAnimalToUnit(int type) {
        // A type missing from animalToUnit returns 1; an entry 101→3 returns 3.
        if (animalToUnit.get(type) == null) {
            return 1;
        }
        return animalToUnit.get(type);
    }


    public static List<OptionItem> getBreedAreaList() {
        // Returns an empty list before breed areas load; each key is passed through as a string,
        // and the order follows the HashMap's iteration, which is not fixed.
        Map<String, String> dataMap = getBreedAreaMap();

        List<OptionItem> dataList = new ArrayList<>();
        if (dataMap == null) {
            return dataList;
        }
        for (String key : dataMap.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(key);
            option.setName(dataMap.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 饲养区域Map
     */
    public static Map<String, String> getBreedAreaMap() {
        // Returns the field itself, or null when fillData found no breed_area node or has not run.
        if (feedArea != null) {
            return feedArea;
        }
        return null;
    }


    /**
     * Gives "" both before breed areas load and for an area code with no entry.
     */
    public static String getBreedArea(String type) {
        Map<String, String> map = getBreedAreaMap();
        if (map == null || map.get(type) == null) {
            return "";
        }
        return map.get(type);
    }

    /**
     * 饲料种类Map
     */
    public static Map<Integer, String> getFeedTypeMap() {
        // Returns the map parsed from the feed_type node, or null before fillData assigns it.
        if (feedType != null) {
            return feedType;
        }
        return null;
    }


    /**
     * 饲料类型List
     */
    public static List<OptionItem> getFeedTypeList() {
        // One OptionItem per feed type code, with the code as its decimal string; an empty
        // LinkedList comes back before the map loads.
        Map<Integer, String> map = getFeedTypeMap();
        if (map == null) {
            return new LinkedList<>();
        }
        List<OptionItem> dataList = new LinkedList<>();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 饲料类型获取饲料名称
     */
    public static String getFeedNameByType(int type) {
        Map<Integer, String> map = getFeedTypeMap();
        if (map == null || map.get(type) == null) {
            return "";
        }
        return map.get(type);
    }


    /**
     * 根据动物一级类型获取二级类型
     * animalFirstType  动物一级类型
     *
     * @return secondaryTypeList 二级类型返回集合
     */
    public static List<DialogItem> getSecondTypeListByFirstType(int animalFirstType) {

        // Both lists come from one pass: codes 100–199 go to the animal list, 200–299 to the
        // product list, and any other code to neither. For example 150 goes to the animal list,
        // 250 to the product list and 300 is dropped.
        List<DialogItem> animalList = new ArrayList<>();
        List<DialogItem> productList = new ArrayList<>();
        for (Integer key : secondAnimalType.keySet()) {
            DialogItem entry = new DialogItem();
            entry.setKey(String.valueOf(key));
            entry.setText(secondAnimalType.get(key));
            if (key >= 100 && key < 200) {
                animalList.add(entry);
            } else if (key >= 200 && key < 300) {
                productList.add(entry);
            }
        }
        // Only 1 selects the animal list; every other value, such as 0 or 3, returns the product
        // list.
        if (animalFirstType == 1) {
            return animalList;
        } else {
            return productList;
        }
    }

    /**
     * 使用方法Map
     */
    public static Map<Integer, String> getUseMethodMap() {
        // Returns the map parsed from the medicate_method node, or null before fillData assigns
        // it.
        if (immuneMethod != null) {
            return immuneMethod;
        }
        return null;
    }


    public static String getUseMethod(int type) {
        Map<Integer, String> map = getUseMethodMap();
        if (map == null || map.get(type) == null) {
            return "";
        }
        return map.get(type);
    }


    /**
     * 使用方法List
     */
    public static List<OptionItem> getUseMethodList() {
        // Builds options from the medicate_method map in its iteration order; an empty LinkedList
        // comes back before it loads.
        Map<Integer, String> map = getUseMethodMap();
        if (map == null) {
            return new LinkedList<>();
        }
        List<OptionItem> dataList = new LinkedList<>();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }


    /**
     * 通过免疫编码获取免疫种类名
     */
    public static String getImmuneType(int value) {
        // Looks the code up in the illness map parsed from the animalIllness node and gives ""
        // when it is not found or not yet loaded.
        Map<Integer, String> map = getAnimalIllnessMap();
        if (map == null || map.get(value) == null) {
            return "";
        }
        return map.get(value);
    }


    /**
     * 动物疾病map
     */
    public static Map<Integer, String> getAnimalIllnessMap() {
        if (illness != null) {
            return illness;
        }
        return null;
    }


    /**
     * 返回一个动物疾病List
     */
    public static List<OptionItem> getAnimalIllnessList(int productFangType) {
        Map<Integer, String> map = getAnimalIllnessMap();
        if (map == null) {
            return new LinkedList<>();
        }
        List<OptionItem> dataList = new LinkedList<>();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            // Filtering works on decimal digits: when productFangType starts with 1, a key is kept
            // if it starts with 9 or if its first digit equals the third digit of productFangType.
            // So 102 keeps 201 and 905 but not 301; such a value needs at least three digits or
            // substring(2, 3) throws.
            if (String.valueOf(productFangType).substring(0, 1).equals("1")) {
                if (String.valueOf(key).substring(0, 1).equals("9") || String.valueOf(key).substring(0, 1).equals(String.valueOf(productFangType).substring(2, 3))) {
                    option.setType(String.valueOf(key));
                    option.setName(map.get(key));
                    dataList.add(option);
                }
            } else {
                // For every other productFangType, including a negative one whose string starts
                // with "-", keys starting with 9 or 4 are kept, for example 405 and 910.
                if (String.valueOf(key).substring(0, 1).equals("9") || String.valueOf(key).substring(0, 1).equals("4")) {
                    option.setType(String.valueOf(key));
                    option.setName(map.get(key));
                    dataList.add(option);
                }
            }
        }
        return dataList;
    }


    /**
     * 获取运转状态
     */
    public static String getRunStates(int value) {
        // Same codes and labels as getPollMap, rebuilt in a fresh map per call; an unknown code
        // gives "".
        Map<Integer, String> map = new HashMap<>();

        map.put(0, "正常");
        map.put(1, "沼气工程设施故障");
        map.put(2, "雨污分流设施故障");
        map.put(3, "干湿分离设施故障");
        map.put(4, "沼液利用设施故障");

        String result = "";
        if (map.get(value) != null) {
            result = map.get(value);
        }
        return result;
    }

    /**
     * 跨省调运状态
     */
    public static String getQuarantineResult(int value) {
        // Fixed status table rebuilt per call; codes outside -3 to 7 give "".
        Map<Integer, String> map = new HashMap<>();
        map.put(-1, "不受理");
        map.put(-2, "驳回");
        map.put(-3, "不发证");
        map.put(0, "未提交");
        map.put(1, "待受理");
        map.put(2, "已受理");
        map.put(3, "已勘察");
        map.put(4, "已检疫");
        map.put(5, "县复核");
        map.put(6, "打印中");
        map.put(7, "已发证");
        String result = "";
        if (map.get(value) != null) {
            result = map.get(value);
        }
        return result;
    }

    /**
     * 跨省调运状态文字颜色
     */
    @ColorInt
    public static int getQuarantineStatusTextColor(Context context, int value) {
        // Codes 6 and 7 get no color here, so they fall to Color.BLACK as unknown codes do; the
        // resource colors need a non-null context and are looked up on every call.
        Map<Integer, Integer> map = new HashMap<>();
        map.put(-1, Color.GRAY);
        map.put(-2, Color.BLACK);
        map.put(-3, Color.GRAY);
        map.put(0, context.getResources().getColor(R.color.c08A9F9));
        map.put(1, Color.RED);
        map.put(2, context.getResources().getColor(R.color.c3AD286));
        map.put(3, context.getResources().getColor(R.color.c3AD286));
        map.put(4, context.getResources().getColor(R.color.c3AD286));
        map.put(5, context.getResources().getColor(R.color.c3AD286));
        // The != 0 test also sends any entry equal to 0, which is fully transparent, to black;
        // Color.BLACK itself is opaque and is not 0.
        if (map.get(value) != null && map.get(value) != 0) {
            return map.get(value);
        }
        return Color.BLACK;
    }

    public static String getSuperviseStatus(int status) {
        // Fixed table of three states rebuilt per call; any other code gives "".
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "未提交");
        map.put(1, "待确认");
        map.put(2, "已确认");
        if (map.get(status) != null) {
            return map.get(status);
        }
        return "";
    }

    public static String getNewSuperviseStatus(int status) {
        // Two codes only, 0 and 1; any other code gives "".
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "暂存");
        map.put(1, "提交");
        if (map.get(status) != null) {
            return map.get(status);
        }
        return "";
    }

    /**
     * 收集的生产类型
     */
    public static List<OptionItem> getProductionThirdList() {
        // Lists the entries of the map parsed from the productionSecondType node, with each code
        // as its decimal string.
        Map<Integer, String> map = MapConstants.getCollectProductionMap();
        List<OptionItem> dataList = new ArrayList<>();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;

    }

    /**
     * 收集的生产类型Map
     */
    public static Map<Integer, String> getCollectProductionMap() {

        // Returns the map parsed from the productionSecondType node, or null before fillData
        // assigns it.
        if (secondProductionType != null) {
            return secondProductionType;
        }
        return null;

    }

    /**
     * 动物类型List
     */
    public static List<OptionItem> getAnimalThirdList() {
        // Lists every entry of the third-level animal map with no filtering by code.
        Map<Integer, String> typeMap = getAnimalThirdMap();
        List<OptionItem> typeList = new ArrayList<>();
        for (Integer key : typeMap.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(typeMap.get(key));
            typeList.add(option);
        }

        return typeList;
    }


    public static List<OptionItem> getProductTypeGroup(int typeTag) {
        // Keeps codes whose decimal string starts with the decimal string of typeTag, so typeTag 1
        // keeps 101 and 12 but not 201, and typeTag 10 keeps both 101 and 1002.
        Map<Integer, String> typeMap = getAnimalThirdMap();
        List<OptionItem> typeList = new LinkedList<>();
        for (Integer key : typeMap.keySet()) {
            String stKey = String.valueOf(key);
            if (stKey.startsWith(String.valueOf(typeTag))) {
                OptionItem option = new OptionItem();
                option.setType(String.valueOf(key));
                option.setName(typeMap.get(key));
                typeList.add(option);
            }

        }

        return typeList;
    }


    public static Map<Integer, String> getProductSecondType() {
        // Returns the map parsed from animalSecondType, shared with getSecondTypeListByFirstType,
        // or null before it loads.
        if (secondAnimalType != null) {
            return secondAnimalType;
        }
        return null;
    }

    /**
     * 动物产品二级菜单
     */
    public static List<OptionItem> getProductSecondTypeList() {
        List<OptionItem> secondProList = new ArrayList<>();

        // Reads the same second-level map that getSecondTypeListByFirstType splits by hundreds,
        // but keeps a narrower set of codes.
        Map<Integer, String> secondAnimal = MapConstants.getProductSecondType();
        for (Integer key : secondAnimal.keySet()) {
            //只取 101-103 和 201-203 的二级类型
            if ((key > 100 && key < 104) || (key > 200 && key < 204)) {
                OptionItem option = new OptionItem();
                option.setType("" + key);
                option.setName(secondAnimal.get(key));
                secondProList.add(option);
            }
        }
        return secondProList;
    }

    /**
     * 动物类型获取MAP
     */
    public static Map<Integer, String> getAnimalThirdMap() {
        if (thirdAnimalType != null) {
            return thirdAnimalType;
        }
        return null;
    }

    /**
     * 动物三级类型
     */
    public static String getAnimalThreedType(int value) {
        // Gives "" before the map from the animalThirdType node loads and for a code with no
        // entry.
        Map<Integer, String> map = getAnimalThirdMap();
        if (map == null || map.get(value) == null) {
            return "";
        }
        return map.get(value);
    }


    /**
     * 动物二级类型
     */
    public static String getAnimalSecondType(int value) {
        // Looks the code up in the second-level animal map and gives "" when it is absent or not
        // loaded.
        Map<Integer, String> map = getProductSecondType();
        if (map == null || map.get(value) == null) {
            return "";
        }
        return map.get(value);
    }


    /**
     * 运转状态Map
     */
    public static Map<Integer, String> getPollMap() {
        // A LinkedHashMap keeps insertion order, so getPollList returns the options in code order
        // 0 to 4; the map is new on every call, so callers may change it freely.
        Map<Integer, String> map = new LinkedHashMap<>();

        map.put(0, "正常");
        map.put(1, "沼气工程设施故障");
        map.put(2, "雨污分流设施故障");
        map.put(3, "干湿分离设施故障");
        map.put(4, "沼液利用设施故障");

        return map;
    }

    /**
     * 返回一个运转状态List
     */
    public static List<OptionItem> getPollList() {
        Map<Integer, String> map = getPollMap();
        List<OptionItem> dataList = new LinkedList<>();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 运转状态
     */
    public static String getPoll(int value) {
        // The map is never null here because it is built locally, so only an unknown code gives
        // "".
        Map<Integer, String> map = getPollMap();
        if (map.get(value) == null) {
            return "";
        } else {
            return map.get(value);
        }
    }

    /**
     * 环境污染Map
     */
    public static Map<Integer, String> getPollUtionpitfllMap() {
        // Insertion order makes getPollUtionpitfllList list 0 before 1.
        Map<Integer, String> map = new LinkedHashMap<>();

        map.put(0, "无");
        map.put(1, "有");

        return map;
    }

    /**
     * 获取环境污染List
     */
    public static List<OptionItem> getPollUtionpitfllList() {
        Map<Integer, String> map = getPollUtionpitfllMap();
        List<OptionItem> dataList = new LinkedList<>();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 返回环境污染填充值
     */
    public static String getPollUtionpitfll(int pollution) {
        Map<Integer, String> map = getPollUtionpitfllMap();
        if (map.get(pollution) == null) {
            return "";
        } else {
            return map.get(pollution);
        }
    }


    /**
     * 状态
     */
    public static String getStatus(int status) {
        // Fixed two-state table; any code other than 0 or 1 gives "".
        Map<Integer, String> map = new LinkedHashMap<>();

        map.put(0, "未提交");
        map.put(1, "已生效");

        if (map.get(status) == null) {
            return "";
        }
        return map.get(status);
    }


    /**
     * 投入品名称Map
     */
    public static Map<Integer, String> getMaterialMap() {
        // Returns the map parsed from the material_type node, or null before fillData assigns it.
        if (materialName != null) {
            return materialName;
        }
        return null;
    }


    public static List<OptionItem> getMaterialList() {
        // An empty LinkedList comes back before the material map loads; otherwise one option per
        // code in map order.
        Map<Integer, String> map = getMaterialMap();
        if (map == null) {
            return new LinkedList<>();
        }
        List<OptionItem> dataList = new LinkedList<>();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 投入品名称
     */
    public static String getMaterial(int value) {
        Map<Integer, String> map = getMaterialMap();
        // Before materialName is loaded, or for a code with no entry, this gives "".
        if (map == null || map.get(value) == null) {
            return "";
        } else {
            return map.get(value);
        }
    }


    /**
     * 调入地域范围  需要的数据map
     */
    public static Map<Integer, String> getIsToLocalMap() {
        // Insertion order 1, 2, 3 is kept, so getIsToLocalList lists the options in that order.
        Map<Integer, String> map = new LinkedHashMap<>();
        map.put(1, "外省");
        map.put(2, "本省");
        map.put(3, "本市");
        return map;
    }

    /**
     * 调入地域范围  需要的数据list
     */
    public static List<OptionItem> getIsToLocalList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getIsToLocalMap();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }


    /**
     * 运输方式Map
     */
    public static Map<Integer, String> getTransportMap() {
        // Insertion order 1 to 4 is kept, so getTransportList lists the options in that order.
        Map<Integer, String> map = new LinkedHashMap<>();
        map.put(1, "公路");
        map.put(2, "铁路");
        map.put(3, "水路");
        map.put(4, "航空");
        return map;
    }

    /**
     * 运输方式List
     */
    public static List<OptionItem> getTransportList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getTransportMap();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }


    /**
     * 畜禽来源Map
     */
    public static Map<Integer, String> getAnimalSourceMap() {
        // Returns the map parsed from the animalSource node, or null before fillData assigns it.
        if (animalSource != null) {
            return animalSource;
        }
        return null;
    }

    /**
     * 畜禽来源List
     */
    public static List<OptionItem> getAnimalSourceList() {
        // An empty list comes back before the source map loads.
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getAnimalSourceMap();
        if (map == null) {
            return dataList;
        }
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }


    /**
     * 使用方式Map
     */
    public static Map<Integer, String> getPurposeTypeMap() {
        // Returns the map parsed from the useWay node, or null before fillData assigns it.
        if (useway != null) {
            return useway;
        }
        return null;
    }


    /**
     * 使用方式List
     */
    public static List<OptionItem> getPurposeTypeList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getPurposeTypeMap();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }


    /**
     * 死亡原因Map
     */
    public static Map<Integer, String> getHarmlessDeathMap() {
        // Fixed two-entry table in insertion order, with codes 1 and 2 and no 0.
        Map<Integer, String> map = new LinkedHashMap<>();
        map.put(1, "病死");
        map.put(2, "其他");
        return map;
    }


    /**
     * 死亡原因
     */
    public static String getHarmlessDeath(int value) {
        Map<Integer, String> map = getHarmlessDeathMap();
        if (map.get(value) == null) {
            return "";
        } else
            return map.get(value);
    }

    public static List<OptionItem> getHarmlessDeathList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getHarmlessDeathMap();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }


    /**
     * 无害化处理方式
     */
    public static String getHarmlessesType(int value) {
        Map<Integer, String> map = getHarmlessTreatmentType();
        // Before harmlessTreatmentType is loaded, or for a code with no entry, this gives "".
        if (map == null || map.get(value) == null) {
            return "";
        } else {
            return map.get(value);
        }
    }


    public static List<OptionItem> getHarmlessesTypeList() {
        List<OptionItem> dataList = new ArrayList<>();
        // Reads the map parsed from the harmlesses_type node, one option per code in map order.
        Map<Integer, String> map = getHarmlessTreatmentType();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 无害化处理方式
     */
    public static Map<Integer, String> getHarmlessTreatmentType() {
        // Returns the map parsed from the harmlesses_type node, or null before fillData assigns
        // it.
        if (harmlessTreatmentType != null) {
            return harmlessTreatmentType;
        }
        return null;
    }


    /**
     * 无害化登记类型
     */
    public static Map<Integer, String> getHarmlessType() {
        // Codes 1, 2, 5 and 6 only; 3 and 4 have no entry.
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "产地检疫");
        map.put(2, "入场监督检查");
        map.put(5, "宰前检查");
        map.put(6, "同步检疫");
        return map;
    }


    /**
     * 无害化登记状态
     */
    public static Map<Integer, String> getHarmlessStatus() {
        // Fixed three-state table from 0 to 2, rebuilt per call.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "未提交");
        map.put(1, "通知");
        map.put(2, "完成");
        return map;
    }


    /**
     * 无害化登记标识状态
     */
    public static Map<Integer, String> getMarkStatus() {
        // Codes -1 and 1 to 3; 0 has no entry.
        Map<Integer, String> map = new HashMap<>();
        map.put(-1, "损坏");
        map.put(1, "未使用");
        map.put(2, "已佩标");
        map.put(3, "已出库");
        return map;
    }


    /**
     * 样品类型Map
     */
    public static Map<Integer, String> getSampleTypeMap() {
        // Fixed table in insertion order, built per call and independent of the sampleType
        // dictionary node.
        Map<Integer, String> map = new LinkedHashMap<>();
        map.put(1, "血样");
        map.put(2, "尿样");
        map.put(3, "兽药");
        map.put(4, "饲料");
        return map;
    }

    /**
     * 样品类型List
     */
    public static List<OptionItem> getSampleTypeList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getSampleTypeMap();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 规模
     */
    public static Map<Integer, String> getScale() {
        // Scale codes 1 to 3, from large to small.
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "大规模");
        map.put(2, "中规模");
        map.put(3, "小规模");
        return map;
    }

    /**
     * 是或否
     */
    public static Map<Integer, String> getYesOrNo() {
        // Codes 0 for no and 1 for yes; the list built from it follows the HashMap's iteration
        // order.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "否");
        map.put(1, "是");
        return map;
    }

    /**
     * "是"或"否"
     */
    public static List<OptionItem> getYesOrNoList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getYesOrNo();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType("" + key);
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 样品类型
     */
    public static String getSampleTypeValue(int value) {
        // Only a code from 1 to 4 gives a label; any other gives "".
        Map<Integer, String> map = getSampleTypeMap();
        if (map.get(value) == null) {
            return "";
        } else {
            return map.get(value);
        }
    }


    /**
     * 检测机构Map
     */
    public static Map<Integer, String> getDetectionOrganizationMap() {
        // Insertion order 1 to 3 is kept for getDetectionOrganizationList.
        Map<Integer, String> map = new LinkedHashMap<>();
        map.put(1, "市级动物疫病检测中心");
        map.put(2, "县级动物疫病检测中心");
        map.put(3, "第三方动物疫病检测中心");
        return map;
    }

    /**
     * 检测机构List
     */
    public static List<OptionItem> getDetectionOrganizationList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getDetectionOrganizationMap();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType(String.valueOf(key));
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 是否需要
     */
    public static Map<Integer, String> getNeedOrNot() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "不需要");
        map.put(1, "需要");
        return map;
    }

    /**
     * 是否需要
     */
    public static List<OptionItem> getNeedOrNotList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getNeedOrNot();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType("" + key);
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 是否符合
     */
    public static Map<Integer, String> getMatchOrNot() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "不符合");
        map.put(1, "符合");
        return map;
    }

    /**
     * 是否符合
     */
    public static List<OptionItem> getMatchOrNotList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getMatchOrNot();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType("" + key);
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }


    /**
     * 检测机构值
     */
    public static String getDetectionOrganizationValue(int value) {
        Map<Integer, String> map = getDetectionOrganizationMap();
        if (map.get(value) == null) {
            return "";
        } else
            return map.get(value);
    }


    /**
     * 有和无
     */
    public static Map<Integer, String> getHasOrNot() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "无");
        map.put(1, "有");
        return map;
    }

    /**
     * 有和无
     */
    public static List<OptionItem> getHasOrNotList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getHasOrNot();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType("" + key);
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 是否正常
     */
    public static Map<Integer, String> getNormalOrNot() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "不正常");
        map.put(1, "正常");
        return map;
    }

    /**
     * 是否正常
     */
    public static List<OptionItem> getNormalOrNotList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getNormalOrNot();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType("" + key);
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 是否合格
     */
    public static Map<Integer, String> getQualifiedOrNot() {
        // Pass is 1 and fail is 2, with no 0, unlike the 0/1 codes of the other two-way tables
        // here.
        Map<Integer, String> map = new HashMap<>();
        map.put(2, "不合格");
        map.put(1, "合格");
        return map;
    }

    /**
     * 是否合格
     */
    public static List<OptionItem> getQualifiedOrNotList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getQualifiedOrNot();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType("" + key);
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 是否健康
     */
    public static Map<Integer, String> getHealthyOrNot() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "不健康");
        map.put(1, "健康");
        return map;
    }

    /**
     * 是否健康
     */
    public static List<OptionItem> getHealthyOrNotList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getHealthyOrNot();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType("" + key);
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }


    /**
     * 一般处理措施
     */
    public static Map<Integer, String> getGeneralTreatmentMap() {
        // Returns the map parsed from the normalTreatment node, or null before fillData assigns
        // it.
        if (normalTreatment != null) {
            return normalTreatment;
        }
        return null;
    }

    /**
     * 一般处理措施
     */
    public static List<OptionItem> getGeneralTreatmentList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getGeneralTreatmentMap();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType("" + key);
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }


    /**
     * 进场状态
     */
    public static Map<Integer, String> getAdmissionStatusMap() {
        // Two admission states, 0 and 1, rebuilt per call.
        Map<Integer, String> map = new HashMap<>();

        map.put(0, "未提交");
        map.put(1, "生效");

        return map;
    }


    /**
     * 动物疫苗Map
     */
    public static Map<Integer, String> getAnimalVaccineMap() {
        // Returns the map parsed from the animalVaccine node, or null before fillData assigns it.
        if (vaccine != null) {
            return vaccine;
        }
        return null;
    }


    /**
     * 动物疫苗List
     */
    public static List<OptionItem> getAnimalVaccineList(int productFangType) {

        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getAnimalVaccineMap();
        if (map == null) {
            return dataList;
        }
        for (Integer value : map.keySet()) {
            OptionItem option = new OptionItem();

            // Same digit rule as getAnimalIllnessList except that only the exact code 999 passes
            // as the catch-all, not every code starting with 9: productFangType 103 keeps 301 and
            // 999 but not 905.
            if (String.valueOf(productFangType).substring(0, 1).equals("1")) {
                if (String.valueOf(value).equals("999") || String.valueOf(value).substring(0, 1).equals(String.valueOf(productFangType).substring(2, 3))) {
                    option.setType("" + value);
                    option.setName(map.get(value));
                    dataList.add(option);
                }
            } else {
                if (String.valueOf(value).equals("999") || String.valueOf(value).substring(0, 1).equals("4")) {
                    option.setType("" + value);
                    option.setName(map.get(value));
                    dataList.add(option);
                }
            }

        }
        return dataList;
    }

    public static String getAnimalVaccineValue(int value) {
        // Gives "" before the vaccine map loads and for a code with no entry.
        Map<Integer, String> map = getAnimalVaccineMap();
        if (map == null || map.get(value) == null) {
            return "";
        }
        return map.get(value);
    }


    /**
     * 返回屠宰申报状态值
     */
    public static Map<Integer, String> getButcherStatusMap() {
        // Codes -2 to 5, rebuilt per call.
        Map<Integer, String> map = new HashMap<>();
        map.put(-2, "不受理");
        map.put(-1, "已处理");
        map.put(0, "未提交");
        map.put(1, "待受理");
        map.put(2, "宰前检查");
        map.put(3, "同步检疫");
        map.put(4, "发证中");
        map.put(5, "已发证");
        return map;
    }


    /**
     * 返回屠宰申报状态值
     */
    public static String getButcherStatus(int value) {
        Map<Integer, String> map = getButcherStatusMap();
        // TextUtils.isEmpty covers both a missing code, whose lookup is null, and an empty label,
        // giving "" in either case.
        if (TextUtils.isEmpty(map.get(value))) {
            return "";
        } else {
            return map.get(value);
        }
    }


    public static Map<Integer, String> getSupervisionCheckContent() {
        // Returns the field itself, which is null until fillData reaches the supervision_type
        // node.
        return supervisionType;
    }

    public static List<Integer> getCheckCoddes() {
        // Copies only the keys into a new list in the map's iteration order; before the map loads
        // the result is an empty list.
        List<Integer> codes = new ArrayList<>();
        if (getSupervisionCheckContent() == null) {
            return new ArrayList<>();
        } else {
            for (Integer key : getSupervisionCheckContent().keySet()) {
                codes.add(key);
            }
        }
        return codes;
    }

    /**
     * 获取收集的类型
     */
    public static List<OptionItem> getCollectTypeList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getCollectTypeMap();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType("" + key);
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * @return 获取收集的类型的map
     */
    public static Map<Integer, String> getCollectTypeMap() {
        // Two collect types, 1 and 2, rebuilt per call.
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "动物");
        map.put(2, "产品");
        return map;
    }


    /**
     * 消毒方式
     */
    public static List<OptionItem> getDisinWayList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getDisinWayMap();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType("" + key);
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    /**
     * 消毒方式
     */
    public static Map<Integer, String> getDisinWayMap() {
        // Returns the field parsed from the disWay node as is, null before fillData assigns it.
        return disinfectWay;
    }

    /**
     * 消毒方法
     */
    public static List<OptionItem> getDisinMethodList() {
        List<OptionItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getDisinMethodMap();
        for (Integer key : map.keySet()) {
            OptionItem option = new OptionItem();
            option.setType("" + key);
            option.setName(map.get(key));
            dataList.add(option);
        }
        return dataList;
    }

    public static Map<Integer, String> getDisinMethodMap() {
        // Returns the field parsed from the disinMethod node as is, null before fillData assigns
        // it.
        return disinMethod;
    }


    /**
     * 清单免疫类型
     */
    public static Map<Integer, String> getImmuneTypeMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "春防");
        map.put(2, "秋防");
        return map;
    }


    /**
     * 清单免疫类型
     */
    public static List<DialogItem> getImmuneTypeForDialog() {
        // Each key goes into a DialogItem as its decimal string, in the HashMap's iteration order.
        List<DialogItem> dataList = new ArrayList<>();
        Map<Integer, String> map = getImmuneTypeMap();
        for (Integer key : map.keySet()) {
            DialogItem entry = new DialogItem();
            entry.setKey(String.valueOf(key));
            entry.setText(map.get(key));
            dataList.add(entry);
        }
        return dataList;
    }

    /**
     * 调出地代码
     */
    public static SparseArray<String> getStartAddressTypeArray() {
        // SparseArray keeps keys in ascending order, so keyAt and valueAt walk 0, 1, 2, 3, 4, 6;
        // there is no code 5 here.
        SparseArray<String> array = new SparseArray<>();
        array.put(0, "养殖场");
        array.put(1, "养殖小区");
        array.put(2, "交易市场");
        array.put(3, "散养");
        array.put(4, "其他");
        array.put(6, "屠宰场");
        return array;
    }

    /**
     * 调入地代码
     */
    public static SparseArray<String> getEndAddressTypeArray() {
        // -1 is a prompt entry and sorts first. The codes here differ from
        // getStartAddressTypeArray: 3 means slaughterhouse here but free-range there, where
        // slaughterhouse is 6, so a destination code must not be looked up in the start array.
        SparseArray<String> array = new SparseArray<>();
        array.put(-1, "请选择");
        array.put(0, "养殖场");
        array.put(1, "养殖小区");
        array.put(2, "交易市场");
        array.put(3, "屠宰场");
        array.put(4, "散养");
        array.put(5, "其他");
        return array;
    }

    /**
     * 当前调入地代码
     * 只有养殖场、交易市场和屠宰场能作为当前调入地
     */
    public static SparseArray<String> getCurrentEndAddressTypeArray() {
        // A subset of getEndAddressTypeArray with the same codes 0, 2 and 3 plus the -1 prompt, so
        // a code chosen here reads the same in the full destination array.
        SparseArray<String> array = new SparseArray<>();
        array.put(-1, "请选择");
        array.put(0, "养殖场");
        array.put(2, "交易市场");
        array.put(3, "屠宰场");
        return array;
    }

}
