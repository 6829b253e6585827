/*
 * Holds the game's fixed picture data as five pairs of parallel arrays: animals, fruits and
 * vegetables, vehicles, food items and shapes. Each pair has one title array and one
 * drawable-resource array. A title and its picture are linked only by sharing an index, so both
 * arrays in a pair must keep the same length and order. All fields belong to the instance, so each
 * new GlobalVariable builds its own copies of the arrays.
 */
package com.dorsarex.halfmatchinggame.Classses;

import com.dorsarex.halfmatchinggame.R;

/**
 * There is no constructor logic. The arrays are filled by their field initializers when an
 * instance is created, and since the fields are public and not final, callers can read or replace
 * them directly.
 */
public class GlobalVariable {

    /**
     * Seventy animal names, read together with animalImage by position. For example, index 4 is
     * "whale" here and R.drawable.anmwhale there, even though the list is otherwise mostly
     * alphabetical. The strings keep hyphens, as in "tropical-fish", so they are not the resource
     * names.
     */
    public String[] animalTitle = new String[]{
            "alligator","bat","bear","bee","whale",
            "butterfly","camel","cat","caterpillar","chicken",
            "cow","crab","crow","deer","dog",
            "dolphin","dove","duck","eagle","elephant",
            "fish","flamingo","fox","frog","giraffe",
            "goat","goldfish","goose","hamster","hedgehog",
            "hen","hippopotamus","horse","jellyfish","kangaroo",
            "koala","leopard","lion","monkey","mouse",
            "ostrich","otter","owl","panda","parrot",
            "peacock","penguin","pig","pigeon","rabbit",
            "seahorse","shark","sheep","shrimp","snake",
            "sparrow","squirrel","starfish","swan","tiger",
            "tropical-fish","turkey","turtle","walrus","yak",
            "zebra","sloth","chameleon","grasshopper","elk"

    };

    /**
     * Seventy drawable ids in the same order as animalTitle. The resource names are not built from
     * the titles, so inserting, removing or reordering an entry here without the matching change
     * in animalTitle shifts every later picture onto the wrong name.
     */
    public int[] animalImage = new int[]{
            R.drawable.anmalligator, R.drawable.anmbat, R.drawable.anmbear, R.drawable.anmbee, R.drawable.anmwhale,
            R.drawable.anmbutterfly, R.drawable.anmcamel, R.drawable.anmcat, R.drawable.anmcaterpillar, R.drawable.anmchicken,
            R.drawable.anmcow, R.drawable.anmcrab, R.drawable.anmcrow, R.drawable.anmdeer, R.drawable.anmdog,
            R.drawable.anmdolphin, R.drawable.anmdove, R.drawable.anmanmduck, R.drawable.anmeagle, R.drawable.anmelephant,
            R.drawable.anmfish, R.drawable.anmflamingo, R.drawable.anmfox, R.drawable.anmfrog, R.drawable.anmgiraffe,
            R.drawable.anmgoat, R.drawable.anmgoldfish, R.drawable.anmgoose, R.drawable.anmhamster, R.drawable.anmhedgehog,
            R.drawable.anmhen, R.drawable.anmhippopotamus, R.drawable.anmhorse, R.drawable.anmjellyfish, R.drawable.anmkangaroo,
            R.drawable.anmkoala, R.drawable.anmleopard, R.drawable.anmlion, R.drawable.anmmonkey, R.drawable.anmmouse,
            R.drawable.anmostrich, R.drawable.anmotter, R.drawable.anmowl, R.drawable.anmpanda, R.drawable.anmparrot,
            R.drawable.anmpeacock, R.drawable.anmpenguin, R.drawable.anmpig, R.drawable.anmpigeon, R.drawable.anmrabbit,
            R.drawable.anmseahorse, R.drawable.anmshark, R.drawable.anmsheep, R.drawable.anmshrimp, R.drawable.anmsnake,
            R.drawable.anmsparrow, R.drawable.anmsquirrel, R.drawable.anmstarfiish, R.drawable.anmswan, R.drawable.anmtiger,
            R.drawable.anmtropicalfish, R.drawable.anmturkey, R.drawable.anmturtle, R.drawable.anmwalrus, R.drawable.anmyak,
            R.drawable.anmzebra, R.drawable.anmsloth, R.drawable.anmchameleons, R.drawable.anmgrasshopper, R.drawable.anmelk

    };

    /**
     * Forty fruit and vegetable names; index 21 is "ladyfinger", matched to
     * R.drawable.frvgladyfinger in fruitandvegImage.
     */
    public String[] fruitandvegTitle = new String[]{
            "apple","apricot","asparagus","avocado","banana",
            "broccoli","cabbage","capsicum","carrot","cauliflower",
            "cherry","chili","coconut","corn","cucumber",
            "eggplant","fig","garlic","grapes","guava",
            "kiwi","ladyfinger", "lemon","lettuce", "mango",
            "mushroom","onion","orange","papaya","pear",
            "peas","pineapple","pomegranate","potato","pumpkin",
            "radish", "starfruit","strawberry","tomato","watermelon"

    };

    /**
     * Forty drawable ids paired by index with fruitandvegTitle. A title and its resource name may
     * be spelled differently, as "chili" at index 11 with R.drawable.frvgchilli, so only the
     * position ties them together.
     */
    public int[] fruitandvegImage = new int[]{
            R.drawable.frvgapple, R.drawable.frvgapricot, R.drawable.frvgasparagus, R.drawable.frvgavocado, R.drawable.frvgbanana,
            R.drawable.frvgbroccoli, R.drawable.frvgcabbage, R.drawable.frvgcapsicum, R.drawable.frvgcarrot, R.drawable.frvgcauliflower,
            R.drawable.frvgcherry, R.drawable.frvgchilli, R.drawable.frvgcoconut, R.drawable.frvgcorn, R.drawable.frvgcucumber,
            R.drawable.frvgeggplant, R.drawable.frvgfig, R.drawable.frvggarlic, R.drawable.frvggrapes, R.drawable.frvgguava,
            R.drawable.frvgkiwi, R.drawable.frvgladyfinger, R.drawable.frvglemon, R.drawable.frvglettuce, R.drawable.frvgmango,
            R.drawable.frvgmushroom, R.drawable.frvgonion, R.drawable.frvgorange, R.drawable.frvgpapaya, R.drawable.frvgpear,
            R.drawable.frvgpeas, R.drawable.frvgpineapple, R.drawable.frvgpomgranate, R.drawable.frvgpotato, R.drawable.frvgpumpkin,
            R.drawable.frvgradish, R.drawable.frvgstarfruit, R.drawable.frvgstrawberry, R.drawable.frvgtomato, R.drawable.frvgwatermelon

    };


    /**
     * Twenty-five vehicle names. The trailing comma after "van" is allowed in a Java array
     * initializer and adds no element, so the length stays 25 and matches vehicleImage.
     */
    public String[] vehicleTitle = new String[]{
            "aerial-tramway","airplane","ambulance","baby-carriage","bicycle",
            "boat","bus","cement-mixer","crane","dump-truck",
            "firetruck","helicopter","hot-air-balloon","motorcycle","police-car",
            "rocket","scooter","skateboard","submarine","subway",
            "taxi","tractor","train","truck","van",

    };

    /**
     * Twenty-five drawable ids paired by index with vehicleTitle; for example, index 12
     * "hot-air-balloon" maps to R.drawable.vehhotairbaloon. The trailing comma again adds no
     * element.
     */
    public int[] vehicleImage = new int[]{
            R.drawable.vehaerialtramway, R.drawable.vehairplane, R.drawable.vehambulance, R.drawable.vehbabycarriage, R.drawable.vehbicycle,
            R.drawable.vehboat, R.drawable.vehbus, R.drawable.vehcementmixer, R.drawable.vehcrane, R.drawable.vehdumptruck,
            R.drawable.vehfiretruck, R.drawable.vehhelicopter, R.drawable.vehhotairbaloon, R.drawable.vehmotorcycle, R.drawable.vehpolicecar,
            R.drawable.vehrocket, R.drawable.vehscooter, R.drawable.vehskateboard, R.drawable.vehsubmarine, R.drawable.vehsubway,
            R.drawable.vehtaxi, R.drawable.vehtractor, R.drawable.vehtrain, R.drawable.vehtruck, R.drawable.vehvan,

    };


    /**
     * Forty food names. "Cashew" starts with a capital letter, so any text shown or compared from
     * this array uses that case as written. The trailing comma adds no element.
     */
    public String[] fooditemTitle = new String[]{
            "almond","bread","burger","cake","candy",
            "Cashew","cheese","chicken","chips","chocolate",
            "coffee","coke","cookies","cupcake","dates",
            "donut","egg","french-fries","honey","hot-dog",
            "ice-cream","jam","ketchup","lolly-pop","milk",
            "milkshake","pancake","pasta","peanut","pie",
            "pizza","pop-corn","rice","sandwich","soup",
            "sushi", "taco","toffee","walnut","yogurt",

    };

    /**
     * Forty drawable ids in the same order as fooditemTitle. Index 5, "Cashew", pairs with the
     * lower-case R.drawable.foodcashew, because Android resource names must be lower case.
     */
    public int[] fooditemImage = new int[]{
            R.drawable.foodalmond, R.drawable.foodbread, R.drawable.foodburger, R.drawable.foodcake, R.drawable.foodcandy,
            R.drawable.foodcashew, R.drawable.foodcheese, R.drawable.foodchicken, R.drawable.foodchips, R.drawable.foodchocolate,
            R.drawable.foodcoffee, R.drawable.foodcoke, R.drawable.foodcookies, R.drawable.foodcupcake, R.drawable.fooddates,
            R.drawable.fooddonut, R.drawable.foodegg, R.drawable.foodfrenchfries, R.drawable.foodhoney, R.drawable.foodhotdog,
            R.drawable.foodicecream, R.drawable.foodjam, R.drawable.foodketchup, R.drawable.foodlollypop, R.drawable.foodmilk,
            R.drawable.foodmilkshake, R.drawable.foodpancake, R.drawable.foodpasta, R.drawable.foodpeanut, R.drawable.foodpie,
            R.drawable.foodpizza, R.drawable.foodpopcorn, R.drawable.foodrice, R.drawable.foodsandwich, R.drawable.foodsoup,
            R.drawable.foodsushi, R.drawable.foodtaco, R.drawable.foodtoffee, R.drawable.foodwalnut, R.drawable.foodyogurt,

    };

    /**
     * Fifteen shape names in alphabetical order, paired with shapeImage by index.
     */
    public String[] shapeTitle = new String[]{
            "circle","cube","cylinder", "heart", "heptagon",
            "hexagon","octagon", "oval", "parallelogram", "pentagon",
            "rectangle","rhombus","square", "star", "triangle"

    };

    /**
     * Fifteen drawable ids for the shapes, so shapeTitle[i] names the picture at shapeImage[i];
     * for example, index 13 is "star" and R.drawable.shpstar.
     */
    public int[] shapeImage = new int[]{
            R.drawable.shpcircle, R.drawable.shpcube, R.drawable.shpcylinder, R.drawable.shpheart, R.drawable.shpheptagon,
            R.drawable.shphexagon, R.drawable.shpoctagon, R.drawable.shpoval, R.drawable.shpparallelogram, R.drawable.shppentagon,
            R.drawable.shprectangle, R.drawable.shprhombus, R.drawable.shpsquare, R.drawable.shpstar, R.drawable.shptriangle

    };


}
