package com.ixrodex.imiu;

/*   Generated resource holder class R.
 *   It declares the drawable resource identifiers for the emoji and game images,
 *   plus other drawables.
 */
public final class R {
    
    public static final class drawable {
        
        public static final int emoji_180=0x7f020102;
        
        public static final int emoji_181=0x7f020103;
        
        public static final int emoji_182=0x7f020104;
        
        public static final int emoji_183=0x7f020105;
        
        public static final int emoji_184=0x7f020106;
        
        public static final int emoji_185=0x7f020107;
        
        public static final int emoji_186=0x7f020108;
        
        public static final int emoji_187=0x7f020109;
        
        public static final int emoji_188=0x7f02010a;
        
        public static final int emoji_189=0x7f02010b;
        
        public static final int emoji_19=0x7f02010c;
        
        public static final int emoji_190=0x7f02010d;
        
        public static final int emoji_191=0x7f02010e;
        
        public static final int emoji_192=0x7f02010f;
        
        public static final int emoji_193=0x7f020110;
        
        public static final int emoji_194=0x7f020111;
        
        public static final int emoji_195=0x7f020112;
        
        public static final int emoji_196=0x7f020113;
        
        public static final int emoji_197=0x7f020114;
        
        public static final int emoji_198=0x7f020115;
        
        public static final int emoji_199=0x7f020116;
        
        public static final int emoji_1f1e8_1f1f3=0x7f020117;
        
        public static final int emoji_2=0x7f020118;
        
        public static final int emoji_20=0x7f020119;
        
        public static final int emoji_200=0x7f02011a;
        
        public static final int emoji_201=0x7f02011b;
        
        public static final int emoji_202=0x7f02011c;
        
        public static final int emoji_203=0x7f02011d;
        
        public static final int emoji_204=0x7f02011e;
        
        public static final int emoji_205=0x7f02011f;
        
        public static final int emoji_206=0x7f020120;
        
        public static final int emoji_207=0x7f020121;
        
        public static final int emoji_208=0x7f020122;
        
        public static final int emoji_209=0x7f020123;
        
        public static final int emoji_21=0x7f020124;
        
        public static final int emoji_210=0x7f020125;
        
        public static final int emoji_211=0x7f020126;
        
        public static final int emoji_212=0x7f020127;
        
        public static final int emoji_213=0x7f020128;
        
        public static final int emoji_214=0x7f020129;
        
        public static final int emoji_215=0x7f02012a;
        
        public static final int emoji_216=0x7f02012b;
        
        public static final int emoji_217=0x7f02012c;
        
        public static final int emoji_218=0x7f02012d;
        
        public static final int emoji_219=0x7f02012e;
        
        public static final int emoji_22=0x7f02012f;
        
        public static final int emoji_220=0x7f020130;
        
        public static final int emoji_221=0x7f020131;
        
        public static final int emoji_222=0x7f020132;
        
        public static final int emoji_223=0x7f020133;
        
        public static final int emoji_224=0x7f020134;
        
        public static final int emoji_225=0x7f020135;
        
        public static final int emoji_226=0x7f020136;
        
        public static final int emoji_227=0x7f020137;
        
        public static final int emoji_228=0x7f020138;
        
        public static final int emoji_229=0x7f020139;
        
        public static final int emoji_23=0x7f02013a;
        
        public static final int emoji_230=0x7f02013b;
        
        public static final int emoji_231=0x7f02013c;
        
        public static final int emoji_232=0x7f02013d;
        
        public static final int emoji_233=0x7f02013e;
        
        public static final int emoji_234=0x7f02013f;
        
        public static final int emoji_235=0x7f020140;
        
        public static final int emoji_236=0x7f020141;
        
        public static final int emoji_237=0x7f020142;
        
        public static final int emoji_238=0x7f020143;
        
        public static final int emoji_239=0x7f020144;
        
        public static final int emoji_24=0x7f020145;
        
        public static final int emoji_240=0x7f020146;
        
        public static final int emoji_241=0x7f020147;
        
        public static final int emoji_242=0x7f020148;
        
        public static final int emoji_243=0x7f020149;
        
        public static final int emoji_244=0x7f02014a;
        
        public static final int emoji_245=0x7f02014b;
        
        public static final int emoji_246=0x7f02014c;
        
        public static final int emoji_247=0x7f02014d;
        
        public static final int emoji_248=0x7f02014e;
        
        public static final int emoji_249=0x7f02014f;
        
        public static final int emoji_25=0x7f020150;
        
        public static final int emoji_250=0x7f020151;
        
        public static final int emoji_251=0x7f020152;
        
        public static final int emoji_252=0x7f020153;
        
        public static final int emoji_253=0x7f020154;
        
        public static final int emoji_254=0x7f020155;
        
        public static final int emoji_255=0x7f020156;
        
        public static final int emoji_256=0x7f020157;
        
        public static final int emoji_257=0x7f020158;
        
        public static final int emoji_258=0x7f020159;
        
        public static final int emoji_259=0x7f02015a;
        
        public static final int emoji_26=0x7f02015b;
        
        public static final int emoji_260=0x7f02015c;
        
        public static final int emoji_261=0x7f02015d;
        
        public static final int emoji_262=0x7f02015e;
        
        public static final int emoji_263=0x7f02015f;
        
        public static final int emoji_264=0x7f020160;
        
        public static final int emoji_265=0x7f020161;
        
        public static final int emoji_266=0x7f020162;
        
        public static final int emoji_267=0x7f020163;
        
        public static final int emoji_268=0x7f020164;
        
        public static final int emoji_269=0x7f020165;
        
        public static final int emoji_27=0x7f020166;
        
        public static final int emoji_270=0x7f020167;
        
        public static final int emoji_271=0x7f020168;
        
        public static final int emoji_272=0x7f020169;
        
        public static final int emoji_273=0x7f02016a;
        
        public static final int emoji_274=0x7f02016b;
        
        public static final int emoji_275=0x7f02016c;
        
        public static final int emoji_276=0x7f02016d;
        
        public static final int emoji_277=0x7f02016e;
        
        public static final int emoji_278=0x7f02016f;
        
        public static final int emoji_279=0x7f020170;
        
        public static final int emoji_28=0x7f020171;
        
        public static final int emoji_280=0x7f020172;
        
        public static final int emoji_281=0x7f020173;
        
        public static final int emoji_282=0x7f020174;
        
        public static final int emoji_283=0x7f020175;
        
        public static final int emoji_284=0x7f020176;
        
        public static final int emoji_285=0x7f020177;
        
        public static final int emoji_286=0x7f020178;
        
        public static final int emoji_287=0x7f020179;
        
        public static final int emoji_288=0x7f02017a;
        
        public static final int emoji_289=0x7f02017b;
        
        public static final int emoji_29=0x7f02017c;
        
        public static final int emoji_290=0x7f02017d;
        
        public static final int emoji_291=0x7f02017e;
        
        public static final int emoji_292=0x7f02017f;
        
        public static final int emoji_293=0x7f020180;
        
        public static final int emoji_294=0x7f020181;
        
        public static final int emoji_295=0x7f020182;
        
        public static final int emoji_296=0x7f020183;
        
        public static final int emoji_297=0x7f020184;
        
        public static final int emoji_298=0x7f020185;
        
        public static final int emoji_299=0x7f020186;
        
        public static final int emoji_3=0x7f020187;
        
        public static final int emoji_30=0x7f020188;
        
        public static final int emoji_300=0x7f020189;
        
        public static final int emoji_301=0x7f02018a;
        
        public static final int emoji_302=0x7f02018b;
        
        public static final int emoji_303=0x7f02018c;
        
        public static final int emoji_304=0x7f02018d;
        
        public static final int emoji_305=0x7f02018e;
        
        public static final int emoji_306=0x7f02018f;
        
        public static final int emoji_307=0x7f020190;
        
        public static final int emoji_308=0x7f020191;
        
        public static final int emoji_309=0x7f020192;
        
        public static final int emoji_31=0x7f020193;
        
        public static final int emoji_310=0x7f020194;
        
        public static final int emoji_311=0x7f020195;
        
        public static final int emoji_312=0x7f020196;
        
        public static final int emoji_313=0x7f020197;
        
        public static final int emoji_314=0x7f020198;
        
        public static final int emoji_315=0x7f020199;
        
        public static final int emoji_316=0x7f02019a;
        
        public static final int emoji_317=0x7f02019b;
        
        public static final int emoji_318=0x7f02019c;
        
        public static final int emoji_319=0x7f02019d;
        
        public static final int emoji_32=0x7f02019e;
        
        public static final int emoji_320=0x7f02019f;
        
        public static final int emoji_321=0x7f0201a0;
        
        public static final int emoji_322=0x7f0201a1;
        
        public static final int emoji_323=0x7f0201a2;
        
        public static final int emoji_324=0x7f0201a3;
        
        public static final int emoji_325=0x7f0201a4;
        
        public static final int emoji_326=0x7f0201a5;
        
        public static final int emoji_327=0x7f0201a6;
        
        public static final int emoji_328=0x7f0201a7;
        
        public static final int emoji_329=0x7f0201a8;
        
        public static final int emoji_33=0x7f0201a9;
        
        public static final int emoji_330=0x7f0201aa;
        
        public static final int emoji_331=0x7f0201ab;
        
        public static final int emoji_332=0x7f0201ac;
        
        public static final int emoji_333=0x7f0201ad;
        
        public static final int emoji_334=0x7f0201ae;
        
        public static final int emoji_335=0x7f0201af;
        
        public static final int emoji_336=0x7f0201b0;
        
        public static final int emoji_337=0x7f0201b1;
        
        public static final int emoji_338=0x7f0201b2;
        
        public static final int emoji_339=0x7f0201b3;
        
        public static final int emoji_34=0x7f0201b4;
        
        public static final int emoji_340=0x7f0201b5;
        
        public static final int emoji_341=0x7f0201b6;
        
        public static final int emoji_342=0x7f0201b7;
        
        public static final int emoji_343=0x7f0201b8;
        
        public static final int emoji_344=0x7f0201b9;
        
        public static final int emoji_345=0x7f0201ba;
        
        public static final int emoji_346=0x7f0201bb;
        
        public static final int emoji_347=0x7f0201bc;
        
        public static final int emoji_348=0x7f0201bd;
        
        public static final int emoji_349=0x7f0201be;
        
        public static final int emoji_35=0x7f0201bf;
        
        public static final int emoji_350=0x7f0201c0;
        
        public static final int emoji_351=0x7f0201c1;
        
        public static final int emoji_352=0x7f0201c2;
        
        public static final int emoji_353=0x7f0201c3;
        
        public static final int emoji_354=0x7f0201c4;
        
        public static final int emoji_355=0x7f0201c5;
        
        public static final int emoji_356=0x7f0201c6;
        
        public static final int emoji_357=0x7f0201c7;
        
        public static final int emoji_358=0x7f0201c8;
        
        public static final int emoji_359=0x7f0201c9;
        
        public static final int emoji_36=0x7f0201ca;
        
        public static final int emoji_360=0x7f0201cb;
        
        public static final int emoji_361=0x7f0201cc;
        
        public static final int emoji_362=0x7f0201cd;
        
        public static final int emoji_363=0x7f0201ce;
        
        public static final int emoji_364=0x7f0201cf;
        
        public static final int emoji_365=0x7f0201d0;
        
        public static final int emoji_366=0x7f0201d1;
        
        public static final int emoji_367=0x7f0201d2;
        
        public static final int emoji_368=0x7f0201d3;
        
        public static final int emoji_369=0x7f0201d4;
        
        public static final int emoji_37=0x7f0201d5;
        
        public static final int emoji_370=0x7f0201d6;
        
        public static final int emoji_371=0x7f0201d7;
        
        public static final int emoji_372=0x7f0201d8;
        
        public static final int emoji_373=0x7f0201d9;
        
        public static final int emoji_374=0x7f0201da;
        
        public static final int emoji_375=0x7f0201db;
        
        public static final int emoji_376=0x7f0201dc;
        
        public static final int emoji_377=0x7f0201dd;
        
        public static final int emoji_378=0x7f0201de;
        
        public static final int emoji_379=0x7f0201df;
        
        public static final int emoji_38=0x7f0201e0;
        
        public static final int emoji_380=0x7f0201e1;
        
        public static final int emoji_381=0x7f0201e2;
        
        public static final int emoji_382=0x7f0201e3;
        
        public static final int emoji_383=0x7f0201e4;
        
        public static final int emoji_384=0x7f0201e5;
        
        public static final int emoji_385=0x7f0201e6;
        
        public static final int emoji_386=0x7f0201e7;
        
        public static final int emoji_387=0x7f0201e8;
        
        public static final int emoji_388=0x7f0201e9;
        
        public static final int emoji_389=0x7f0201ea;
        
        public static final int emoji_39=0x7f0201eb;
        
        public static final int emoji_390=0x7f0201ec;
        
        public static final int emoji_391=0x7f0201ed;
        
        public static final int emoji_392=0x7f0201ee;
        
        public static final int emoji_393=0x7f0201ef;
        
        public static final int emoji_394=0x7f0201f0;
        
        public static final int emoji_395=0x7f0201f1;
        
        public static final int emoji_396=0x7f0201f2;
        
        public static final int emoji_397=0x7f0201f3;
        
        public static final int emoji_398=0x7f0201f4;
        
        public static final int emoji_399=0x7f0201f5;
        
        public static final int emoji_4=0x7f0201f6;
        
        public static final int emoji_40=0x7f0201f7;
        
        public static final int emoji_400=0x7f0201f8;
        
        public static final int emoji_401=0x7f0201f9;
        
        public static final int emoji_402=0x7f0201fa;
        
        public static final int emoji_403=0x7f0201fb;
        
        public static final int emoji_404=0x7f0201fc;
        
        public static final int emoji_405=0x7f0201fd;
        
        public static final int emoji_406=0x7f0201fe;
        
        public static final int emoji_407=0x7f0201ff;
        
        public static final int emoji_408=0x7f020200;
        
        public static final int emoji_409=0x7f020201;
        
        public static final int emoji_41=0x7f020202;
        
        public static final int emoji_410=0x7f020203;
        
        public static final int emoji_411=0x7f020204;
        
        public static final int emoji_412=0x7f020205;
        
        public static final int emoji_413=0x7f020206;
        
        public static final int emoji_414=0x7f020207;
        
        public static final int emoji_415=0x7f020208;
        
        public static final int emoji_416=0x7f020209;
        
        public static final int emoji_417=0x7f02020a;
        
        public static final int emoji_418=0x7f02020b;
        
        public static final int emoji_419=0x7f02020c;
        
        public static final int emoji_42=0x7f02020d;
        
        public static final int emoji_420=0x7f02020e;
        
        public static final int emoji_421=0x7f02020f;
        
        public static final int emoji_422=0x7f020210;
        
        public static final int emoji_423=0x7f020211;
        
        public static final int emoji_424=0x7f020212;
        
        public static final int emoji_425=0x7f020213;
        
        public static final int emoji_426=0x7f020214;
        
        public static final int emoji_427=0x7f020215;
        
        public static final int emoji_428=0x7f020216;
        
        public static final int emoji_429=0x7f020217;
        
        public static final int emoji_43=0x7f020218;
        
        public static final int emoji_430=0x7f020219;
        
        public static final int emoji_431=0x7f02021a;
        
        public static final int emoji_432=0x7f02021b;
        
        public static final int emoji_433=0x7f02021c;
        
        public static final int emoji_434=0x7f02021d;
        
        public static final int emoji_435=0x7f02021e;
        
        public static final int emoji_436=0x7f02021f;
        
        public static final int emoji_437=0x7f020220;
        
        public static final int emoji_438=0x7f020221;
        
        public static final int emoji_439=0x7f020222;
        
        public static final int emoji_44=0x7f020223;
        
        public static final int emoji_440=0x7f020224;
        
        public static final int emoji_441=0x7f020225;
        
        public static final int emoji_442=0x7f020226;
        
        public static final int emoji_443=0x7f020227;
        
        public static final int emoji_444=0x7f020228;
        
        public static final int emoji_445=0x7f020229;
        
        public static final int emoji_446=0x7f02022a;
        
        public static final int emoji_447=0x7f02022b;
        
        public static final int emoji_448=0x7f02022c;
        
        public static final int emoji_449=0x7f02022d;
        
        public static final int emoji_45=0x7f02022e;
        
        public static final int emoji_450=0x7f02022f;
        
        public static final int emoji_451=0x7f020230;
        
        public static final int emoji_452=0x7f020231;
        
        public static final int emoji_453=0x7f020232;
        
        public static final int emoji_454=0x7f020233;
        
        public static final int emoji_455=0x7f020234;
        
        public static final int emoji_456=0x7f020235;
        
        public static final int emoji_457=0x7f020236;
        
        public static final int emoji_458=0x7f020237;
        
        public static final int emoji_459=0x7f020238;
        
        public static final int emoji_46=0x7f020239;
        
        public static final int emoji_460=0x7f02023a;
        
        public static final int emoji_461=0x7f02023b;
        
        public static final int emoji_462=0x7f02023c;
        
        public static final int emoji_463=0x7f02023d;
        
        public static final int emoji_464=0x7f02023e;
        
        public static final int emoji_465=0x7f02023f;
        
        public static final int emoji_466=0x7f020240;
        
        public static final int emoji_467=0x7f020241;
        
        public static final int emoji_468=0x7f020242;
        
        public static final int emoji_469=0x7f020243;
        
        public static final int emoji_47=0x7f020244;
        
        public static final int emoji_470=0x7f020245;
        
        public static final int emoji_48=0x7f020246;
        
        public static final int emoji_49=0x7f020247;
        
        public static final int emoji_5=0x7f020248;
        
        public static final int emoji_50=0x7f020249;
        
        public static final int emoji_51=0x7f02024a;
        
        public static final int emoji_52=0x7f02024b;
        
        public static final int emoji_53=0x7f02024c;
        
        public static final int emoji_54=0x7f02024d;
        
        public static final int emoji_55=0x7f02024e;
        
        public static final int emoji_56=0x7f02024f;
        
        public static final int emoji_57=0x7f020250;
        
        public static final int emoji_58=0x7f020251;
        
        public static final int emoji_59=0x7f020252;
        
        public static final int emoji_6=0x7f020253;
        
        public static final int emoji_60=0x7f020254;
        
        public static final int emoji_61=0x7f020255;
        
        public static final int emoji_62=0x7f020256;
        
        public static final int emoji_63=0x7f020257;
        
        public static final int emoji_64=0x7f020258;
        
        public static final int emoji_65=0x7f020259;
        
        public static final int emoji_66=0x7f02025a;
        
        public static final int emoji_67=0x7f02025b;
        
        public static final int emoji_68=0x7f02025c;
        
        public static final int emoji_69=0x7f02025d;
        
        public static final int emoji_7=0x7f02025e;
        
        public static final int emoji_70=0x7f02025f;
        
        public static final int emoji_71=0x7f020260;
        
        public static final int emoji_72=0x7f020261;
        
        public static final int emoji_73=0x7f020262;
        
        public static final int emoji_74=0x7f020263;
        
        public static final int emoji_75=0x7f020264;
        
        public static final int emoji_76=0x7f020265;
        
        public static final int emoji_77=0x7f020266;
        
        public static final int emoji_78=0x7f020267;
        
        public static final int emoji_79=0x7f020268;
        
        public static final int emoji_8=0x7f020269;
        
        public static final int emoji_80=0x7f02026a;
        
        public static final int emoji_81=0x7f02026b;
        
        public static final int emoji_82=0x7f02026c;
        
        public static final int emoji_83=0x7f02026d;
        
        public static final int emoji_84=0x7f02026e;
        
        public static final int emoji_85=0x7f02026f;
        
        public static final int emoji_86=0x7f020270;
        
        public static final int emoji_87=0x7f020271;
        
        public static final int emoji_88=0x7f020272;
        
        public static final int emoji_89=0x7f020273;
        
        public static final int emoji_9=0x7f020274;
        
        public static final int emoji_90=0x7f020275;
        
        public static final int emoji_91=0x7f020276;
        
        public static final int emoji_92=0x7f020277;
        
        public static final int emoji_93=0x7f020278;
        
        public static final int emoji_94=0x7f020279;
        
        public static final int emoji_95=0x7f02027a;
        
        public static final int emoji_96=0x7f02027b;
        
        public static final int emoji_97=0x7f02027c;
        
        public static final int emoji_98=0x7f02027d;
        
        public static final int emoji_99=0x7f02027e;
        
        public static final int emotion_del_down=0x7f02027f;
        
        public static final int emotion_del_normal=0x7f020280;
        
        public static final int enter=0x7f020281;
        
        public static final int entertainment_bg=0x7f020282;
        
        public static final int entertainment_bg_popup_black=0x7f020283;
        
        public static final int entertainment_bg_world=0x7f020284;
        
        public static final int entertainment_btn_answer=0x7f020285;
        
        public static final int entertainment_btn_answer_noclick=0x7f020286;
        
        public static final int entertainment_btn_hangup=0x7f020287;
        
        public static final int entertainment_btn_hangup_noclick=0x7f020288;
        
        public static final int entertainment_btn_topright=0x7f020289;
        
        public static final int entertainment_btn_voice=0x7f02028a;
        
        public static final int entertainment_btn_voice_noclick=0x7f02028b;
        
        public static final int eqweima=0x7f02028c;
        
        public static final int erwei=0x7f02028d;
        
        public static final int erweim=0x7f02028e;
        
        public static final int erweima=0x7f02028f;
        
        public static final int exit_btn=0x7f020290;
        
        public static final int f1=0x7f020291;
        
        public static final int f2=0x7f020292;
        
        public static final int f3=0x7f020293;
        
        public static final int f4=0x7f020294;
        
        public static final int fabu=0x7f020295;
        
        public static final int fabu_down=0x7f020296;
        
        public static final int fabuaaa=0x7f020297;
        
        public static final int fabulianjie=0x7f020298;
        
        public static final int fabulianjiex=0x7f020299;
        
        public static final int fabuyy1=0x7f02029a;
        
        public static final int fabuyy2=0x7f02029b;
        
        public static final int fabuyy3=0x7f02029c;
        
        public static final int fanhui=0x7f02029d;
        
        public static final int fanhuijian=0x7f02029e;
        
        public static final int fanhuixiao=0x7f02029f;
        
        public static final int fanktb=0x7f0202a0;
        
        public static final int fankui=0x7f0202a1;
        
        public static final int fbeijing=0x7f0202a2;
        
        public static final int file_attach_folder=0x7f0202a3;
        
        public static final int fly_suiji=0x7f0202a4;
        
        public static final int fnan=0x7f0202a5;
        
        public static final int fnanl=0x7f0202a6;
        
        public static final int fnv=0x7f0202a7;
        
        public static final int fnvf=0x7f0202a8;
        
        public static final int fshuruku=0x7f0202a9;
        
        public static final int fujin=0x7f0202aa;
        
        public static final int fujin_shaixuan=0x7f0202ab;
        
        public static final int fys=0x7f0202ac;
        
        public static final int fys1=0x7f0202ad;
        
        public static final int fzanh=0x7f0202ae;
        
        public static final int fzhuanfah=0x7f0202af;
        
        public static final int game_background=0x7f0202b0;
        
        public static final int game_bg_round=0x7f0202b1;
        
        public static final int game_create_top=0x7f0202b2;
        
        public static final int game_create_xiao=0x7f0202b3;
        
        public static final int game_goback=0x7f0202b4;
        
        public static final int game_home_logo_01=0x7f0202b5;
        
        public static final int game_home_logo_02=0x7f0202b6;
        
        public static final int game_logo_hui=0x7f0202b7;
        
        public static final int game_p=0x7f0202b8;
        
        public static final int game_search=0x7f0202b9;
        
        public static final int game_start_btn_select=0x7f0202ba;
        
        public static final int gefabu=0x7f0202bb;
        
        public static final int gejsx=0x7f0202bc;
        
        public static final int gengduo=0x7f0202bd;
        
        public static final int gerenziliao=0x7f0202be;
        
        public static final int gerenziliao_down=0x7f0202bf;
        
        public static final int gif_tip=0x7f0202c0;
        
        public static final int gongjuxiang=0x7f0202c1;
        
        public static final int gongjuxiang_down=0x7f0202c2;
        
        public static final int green_btn_style=0x7f0202c3;
        
        public static final int group_chat_pop_menu_selector=0x7f0202c4;
        
        public static final int group_head=0x7f0202c5;
        
        public static final int group_icon=0x7f0202c6;
        
        public static final int groups_icon=0x7f0202c7;
        
        public static final int guanbijiantou=0x7f0202c8;
        
        public static final int guoqi0=0x7f0202c9;
        
        public static final int guoqi1=0x7f0202ca;
        
        public static final int guoqi10=0x7f0202cb;
        
        public static final int guoqi100=0x7f0202cc;
        
        public static final int guoqi101=0x7f0202cd;
        
        public static final int guoqi102=0x7f0202ce;
        
        public static final int guoqi103=0x7f0202cf;
        
        public static final int guoqi104=0x7f0202d0;
        
        public static final int guoqi105=0x7f0202d1;
        
        public static final int guoqi106=0x7f0202d2;
        
        public static final int guoqi107=0x7f0202d3;
    }
}
