package com.renlaren.moscow2025.data.data_providers

import com.renlaren.moscow2025.domain.models.PhoneNumberPattern

/**
 * Object that holds patterns for phone numbers.
 */
object PhoneNumberPatternsProvider {

    /**
     * Patterns for phone numbers in different countries.
     */
    val phoneNumberPatterns = listOf(
        PhoneNumberPattern(
            countryName = "+7 Россия",
            countryPrefix = "+7",
            pattern = "(000)-000-00-00",
            isoCountryCode = "RU"
        ),
        PhoneNumberPattern(
            countryName = "+39 Италия",
            countryPrefix = "+39",
            pattern = "000-000-0000",
            isoCountryCode = "IT"
        ),
        PhoneNumberPattern(
            countryName = "+91 Индия",
            countryPrefix = "+91",
            pattern = "00000-00000",
            isoCountryCode = "IN"
        ),
        PhoneNumberPattern(
            countryName = "+1 Соединенные Штаты",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "US"
        ),
        PhoneNumberPattern(
            countryName = "+44 Великобритания",
            countryPrefix = "+44",
            pattern = "0000 000 0000",
            isoCountryCode = "GB"
        ),
        PhoneNumberPattern(
            countryName = "+30 Греция",
            countryPrefix = "+30",
            pattern = "000 0000 0000",
            isoCountryCode = "GR"
        ),
        PhoneNumberPattern(
            countryName = "+357 Кипр",
            countryPrefix = "+357",
            pattern = "0000 0000",
            isoCountryCode = "CY"
        ),
        PhoneNumberPattern(
            countryName = "+93 Афганистан",
            countryPrefix = "+93",
            pattern = "000-000-0000",
            isoCountryCode = "AF"
        ),
        PhoneNumberPattern(
            countryName = "+355 Албания",
            countryPrefix = "+355",
            pattern = "000 000 0000",
            isoCountryCode = "AL"
        ),
        PhoneNumberPattern(
            countryName = "+213 Алжир",
            countryPrefix = "+213",
            pattern = "0000 00 00 00",
            isoCountryCode = "DZ"
        ),
        PhoneNumberPattern(
            countryName = "+1 Американское Самоа",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "AS"
        ),
        PhoneNumberPattern(
            countryName = "+376 Андорра",
            countryPrefix = "+376",
            pattern = "000 000",
            isoCountryCode = "AD"
        ),
        PhoneNumberPattern(
            countryName = "+244 Ангола",
            countryPrefix = "+244",
            pattern = "000 000 000",
            isoCountryCode = "AO"
        ),
        PhoneNumberPattern(
            countryName = "+1 Ангилья",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "AI"
        ),
        PhoneNumberPattern(
            countryName = "+672 Антарктида",
            countryPrefix = "+672",
            pattern = "000-000",
            isoCountryCode = "AQ"
        ),
        PhoneNumberPattern(
            countryName = "+1 Антигуа и Барбуда",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "AG"
        ),
        PhoneNumberPattern(
            countryName = "+54 Аргентина",
            countryPrefix = "+54",
            pattern = "000 000-0000",
            isoCountryCode = "AR"
        ),
        PhoneNumberPattern(
            countryName = "+374 Армения",
            countryPrefix = "+374",
            pattern = "00 000000",
            isoCountryCode = "AM"
        ),
        PhoneNumberPattern(
            countryName = "+297 Аруба",
            countryPrefix = "+297",
            pattern = "000 0000",
            isoCountryCode = "AW"
        ),
        PhoneNumberPattern(
            countryName = "+61 Австралия",
            countryPrefix = "+61",
            pattern = "000 000 000",
            isoCountryCode = "AU"
        ),
        PhoneNumberPattern(
            countryName = "+43 Австрия",
            countryPrefix = "+43",
            pattern = "000 0000000",
            isoCountryCode = "AT"
        ),
        PhoneNumberPattern(
            countryName = "+994 Азербайджан",
            countryPrefix = "+994",
            pattern = "00 000 00 00",
            isoCountryCode = "AZ"
        ),
        PhoneNumberPattern(
            countryName = "+1 Багамские Острова",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "BS"
        ),
        PhoneNumberPattern(
            countryName = "+973 Бахрейн",
            countryPrefix = "+973",
            pattern = "0000 0000",
            isoCountryCode = "BH"
        ),
        PhoneNumberPattern(
            countryName = "+880 Бангладеш",
            countryPrefix = "+880",
            pattern = "00000-000000",
            isoCountryCode = "BD"
        ),
        PhoneNumberPattern(
            countryName = "+1 Барбадос",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "BB"
        ),
        PhoneNumberPattern(
            countryName = "+375 Беларусь",
            countryPrefix = "+375",
            pattern = "00 000-00-00",
            isoCountryCode = "BY"
        ),
        PhoneNumberPattern(
            countryName = "+32 Бельгия",
            countryPrefix = "+32",
            pattern = "000 00 00 00",
            isoCountryCode = "BE"
        ),
        PhoneNumberPattern(
            countryName = "+501 Белиз",
            countryPrefix = "+501",
            pattern = "000-0000",
            isoCountryCode = "BZ"
        ),
        PhoneNumberPattern(
            countryName = "+229 Бенин",
            countryPrefix = "+229",
            pattern = "00 00 00 00",
            isoCountryCode = "BJ"
        ),
        PhoneNumberPattern(
            countryName = "+1 Бермудские Острова",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "BM"
        ),
        PhoneNumberPattern(
            countryName = "+975 Бутан",
            countryPrefix = "+975",
            pattern = "00 000000",
            isoCountryCode = "BT"
        ),
        PhoneNumberPattern(
            countryName = "+591 Боливия",
            countryPrefix = "+591",
            pattern = "00000000",
            isoCountryCode = "BO"
        ),
        PhoneNumberPattern(
            countryName = "+387 Босния и Герцеговина",
            countryPrefix = "+387",
            pattern = "00 000 000",
            isoCountryCode = "BA"
        ),
        PhoneNumberPattern(
            countryName = "+267 Ботсвана",
            countryPrefix = "+267",
            pattern = "00 000 000",
            isoCountryCode = "BW"
        ),
        PhoneNumberPattern(
            countryName = "+47 Остров Буве (Норвегия)",
            countryPrefix = "+47",
            pattern = "000 00 000",
            isoCountryCode = "BV"
        ),
        PhoneNumberPattern(
            countryName = "+55 Бразилия",
            countryPrefix = "+55",
            pattern = "(00) 00000-0000",
            isoCountryCode = "BR"
        ),
        PhoneNumberPattern(
            countryName = "+246 Британская территория в Индийском океане",
            countryPrefix = "+246",
            pattern = "000-0000",
            isoCountryCode = "IO"
        ),
        PhoneNumberPattern(
            countryName = "+673 Бруней-Даруссалам",
            countryPrefix = "+673",
            pattern = "000-0000",
            isoCountryCode = "BN"
        ),
        PhoneNumberPattern(
            countryName = "+359 Болгария",
            countryPrefix = "+359",
            pattern = "00 000 0000",
            isoCountryCode = "BG"
        ),
        PhoneNumberPattern(
            countryName = "+226 Буркина-Фасо",
            countryPrefix = "+226",
            pattern = "00 00 00 00",
            isoCountryCode = "BF"
        ),
        PhoneNumberPattern(
            countryName = "+257 Бурунди",
            countryPrefix = "+257",
            pattern = "00 00 00 00",
            isoCountryCode = "BI"
        ),
        PhoneNumberPattern(
            countryName = "+855 Камбоджа",
            countryPrefix = "+855",
            pattern = "00 000 000",
            isoCountryCode = "KH"
        ),
        PhoneNumberPattern(
            countryName = "+237 Камерун",
            countryPrefix = "+237",
            pattern = "00 00 00 00",
            isoCountryCode = "CM"
        ),
        PhoneNumberPattern(
            countryName = "+1 Канада",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "CA"
        ),
        PhoneNumberPattern(
            countryName = "+238 Кабо-Верде",
            countryPrefix = "+238",
            pattern = "000 00 00",
            isoCountryCode = "CV"
        ),
        PhoneNumberPattern(
            countryName = "+599 Карибские Нидерланды",
            countryPrefix = "+599",
            pattern = "000-0000",
            isoCountryCode = "BQ"
        ),
        PhoneNumberPattern(
            countryName = "+1 Каймановы Острова",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "KY"
        ),
        PhoneNumberPattern(
            countryName = "+236 Центральноафриканская Республика",
            countryPrefix = "+236",
            pattern = "00 00 00 00",
            isoCountryCode = "CF"
        ),
        PhoneNumberPattern(
            countryName = "+235 Чад",
            countryPrefix = "+235",
            pattern = "00 00 00 00",
            isoCountryCode = "TD"
        ),
        PhoneNumberPattern(
            countryName = "+56 Чили",
            countryPrefix = "+56",
            pattern = "00 000 0000",
            isoCountryCode = "CL"
        ),
        PhoneNumberPattern(
            countryName = "+86 Китай",
            countryPrefix = "+86",
            pattern = "000 0000 0000",
            isoCountryCode = "CN"
        ),
        PhoneNumberPattern(
            countryName = "+61 Остров Рождества",
            countryPrefix = "+61",
            pattern = "0000 0000",
            isoCountryCode = "CX"
        ),
        PhoneNumberPattern(
            countryName = "+61 Кокосовые (Килинг) Острова",
            countryPrefix = "+61",
            pattern = "0000 0000",
            isoCountryCode = "CC"
        ),
        PhoneNumberPattern(
            countryName = "+57 Колумбия",
            countryPrefix = "+57",
            pattern = "000 0000000",
            isoCountryCode = "CO"
        ),
        PhoneNumberPattern(
            countryName = "+269 Коморские Острова",
            countryPrefix = "+269",
            pattern = "00 00000",
            isoCountryCode = "KM"
        ),
        PhoneNumberPattern(
            countryName = "+242 Конго",
            countryPrefix = "+242",
            pattern = "00 000 0000",
            isoCountryCode = "CG"
        ),
        PhoneNumberPattern(
            countryName = "+243 Конго, ДРК",
            countryPrefix = "+243",
            pattern = "000 000 0000",
            isoCountryCode = "CD"
        ),
        PhoneNumberPattern(
            countryName = "+682 Острова Кука",
            countryPrefix = "+682",
            pattern = "00 000",
            isoCountryCode = "CK"
        ),
        PhoneNumberPattern(
            countryName = "+506 Коста-Рика",
            countryPrefix = "+506",
            pattern = "0000 0000",
            isoCountryCode = "CR"
        ),
        PhoneNumberPattern(
            countryName = "+225 Кот-д'Ивуар",
            countryPrefix = "+225",
            pattern = "00 000 0000",
            isoCountryCode = "CI"
        ),
        PhoneNumberPattern(
            countryName = "+385 Хорватия",
            countryPrefix = "+385",
            pattern = "00 000 0000",
            isoCountryCode = "HR"
        ),
        PhoneNumberPattern(
            countryName = "+53 Куба",
            countryPrefix = "+53",
            pattern = "000 000000",
            isoCountryCode = "CU"
        ),
        PhoneNumberPattern(
            countryName = "+599 Кюрасао",
            countryPrefix = "+599",
            pattern = "000-0000",
            isoCountryCode = "CW"
        ),
        PhoneNumberPattern(
            countryName = "+357 Кипр",
            countryPrefix = "+357",
            pattern = "0000 0000",
            isoCountryCode = "CY"
        ),
        PhoneNumberPattern(
            countryName = "+420 Чешская Республика",
            countryPrefix = "+420",
            pattern = "000 000 000",
            isoCountryCode = "CZ"
        ),
        PhoneNumberPattern(
            countryName = "+45 Дания",
            countryPrefix = "+45",
            pattern = "00 00 00 00",
            isoCountryCode = "DK"
        ),
        PhoneNumberPattern(
            countryName = "+253 Джибути",
            countryPrefix = "+253",
            pattern = "00 00 00 00",
            isoCountryCode = "DJ"
        ),
        PhoneNumberPattern(
            countryName = "+1 Доминика",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "DM"
        ),
        PhoneNumberPattern(
            countryName = "+1 Доминиканская Республика",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "DO"
        ),
        PhoneNumberPattern(
            countryName = "+670 Восточный Тимор",
            countryPrefix = "+670",
            pattern = "0000 000",
            isoCountryCode = "TL"
        ),
        PhoneNumberPattern(
            countryName = "+593 Эквадор",
            countryPrefix = "+593",
            pattern = "00 000 0000",
            isoCountryCode = "EC"
        ),
        PhoneNumberPattern(
            countryName = "+20 Египет",
            countryPrefix = "+20",
            pattern = "00 0000000",
            isoCountryCode = "EG"
        ),
        PhoneNumberPattern(
            countryName = "+503 Сальвадор",
            countryPrefix = "+503",
            pattern = "0000 0000",
            isoCountryCode = "SV"
        ),
        PhoneNumberPattern(
            countryName = "+240 Экваториальная Гвинея",
            countryPrefix = "+240",
            pattern = "00 000 000",
            isoCountryCode = "GQ"
        ),
        PhoneNumberPattern(
            countryName = "+291 Эритрея",
            countryPrefix = "+291",
            pattern = "0 000 000",
            isoCountryCode = "ER"
        ),
        PhoneNumberPattern(
            countryName = "+372 Эстония",
            countryPrefix = "+372",
            pattern = "0000 0000",
            isoCountryCode = "EE"
        ),
        PhoneNumberPattern(
            countryName = "+251 Эфиопия",
            countryPrefix = "+251",
            pattern = "000 000 0000",
            isoCountryCode = "ET"
        ),
        PhoneNumberPattern(
            countryName = "+500 Фолклендские (Мальвинские) Острова",
            countryPrefix = "+500",
            pattern = "00000",
            isoCountryCode = "FK"
        ),
        PhoneNumberPattern(
            countryName = "+298 Фарерские Острова",
            countryPrefix = "+298",
            pattern = "000 000",
            isoCountryCode = "FO"
        ),
        PhoneNumberPattern(
            countryName = "+679 Фиджи",
            countryPrefix = "+679",
            pattern = "000 0000",
            isoCountryCode = "FJ"
        ),
        PhoneNumberPattern(
            countryName = "+358 Финляндия",
            countryPrefix = "+358",
            pattern = "00 0000000",
            isoCountryCode = "FI"
        ),
        PhoneNumberPattern(
            countryName = "+33 Франция",
            countryPrefix = "+33",
            pattern = "0 00 00 00 00",
            isoCountryCode = "FR"
        ),
        PhoneNumberPattern(
            countryName = "+594 Французская Гвиана",
            countryPrefix = "+594",
            pattern = "0000 0000",
            isoCountryCode = "GF"
        ),
        PhoneNumberPattern(
            countryName = "+689 Французская Полинезия",
            countryPrefix = "+689",
            pattern = "00 00 00",
            isoCountryCode = "PF"
        ),
        PhoneNumberPattern(
            countryName = "+262 Французские Южные Территории",
            countryPrefix = "+262",
            pattern = "000 00 00",
            isoCountryCode = "TF"
        ),
        PhoneNumberPattern(
            countryName = "+241 Габон",
            countryPrefix = "+241",
            pattern = "00 00 00",
            isoCountryCode = "GA"
        ),
        PhoneNumberPattern(
            countryName = "+220 Гамбия",
            countryPrefix = "+220",
            pattern = "000 0000",
            isoCountryCode = "GM"
        ),
        PhoneNumberPattern(
            countryName = "+995 Грузия",
            countryPrefix = "+995",
            pattern = "000 00 00 00",
            isoCountryCode = "GE"
        ),
        PhoneNumberPattern(
            countryName = "+49 Германия",
            countryPrefix = "+49",
            pattern = "0000 0000000",
            isoCountryCode = "DE"
        ),
        PhoneNumberPattern(
            countryName = "+233 Гана",
            countryPrefix = "+233",
            pattern = "00 000 0000",
            isoCountryCode = "GH"
        ),
        PhoneNumberPattern(
            countryName = "+350 Гибралтар",
            countryPrefix = "+350",
            pattern = "000 00000",
            isoCountryCode = "GI"
        ),
        PhoneNumberPattern(
            countryName = "+299 Гренландия",
            countryPrefix = "+299",
            pattern = "000 000",
            isoCountryCode = "GL"
        ),
        PhoneNumberPattern(
            countryName = "+1 Гренада",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "GD"
        ),
        PhoneNumberPattern(
            countryName = "+590 Гваделупа",
            countryPrefix = "+590",
            pattern = "0000 0000",
            isoCountryCode = "GP"
        ),
        PhoneNumberPattern(
            countryName = "+1 Гуам",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "GU"
        ),
        PhoneNumberPattern(
            countryName = "+502 Гватемала",
            countryPrefix = "+502",
            pattern = "0000 0000",
            isoCountryCode = "GT"
        ),
        PhoneNumberPattern(
            countryName = "+224 Гвинея",
            countryPrefix = "+224",
            pattern = "000 00 00 00",
            isoCountryCode = "GN"
        ),
        PhoneNumberPattern(
            countryName = "+245 Гвинея-Бисау",
            countryPrefix = "+245",
            pattern = "000 0000",
            isoCountryCode = "GW"
        ),
        PhoneNumberPattern(
            countryName = "+592 Гайана",
            countryPrefix = "+592",
            pattern = "000 0000",
            isoCountryCode = "GY"
        ),
        PhoneNumberPattern(
            countryName = "+509 Гаити",
            countryPrefix = "+509",
            pattern = "00 00 0000",
            isoCountryCode = "HT"
        ),
        PhoneNumberPattern(
            countryName = "+672 Остров Херд и острова Макдональд",
            countryPrefix = "+672",
            pattern = "000-000",
            isoCountryCode = "HM"
        ),
        PhoneNumberPattern(
            countryName = "+379 Святой Престол (Государство-город Ватикан)",
            countryPrefix = "+379",
            pattern = "000 000 0000",
            isoCountryCode = "VA"
        ),
        PhoneNumberPattern(
            countryName = "+504 Гондурас",
            countryPrefix = "+504",
            pattern = "0000 0000",
            isoCountryCode = "HN"
        ),
        PhoneNumberPattern(
            countryName = "+852 Гонконг",
            countryPrefix = "+852",
            pattern = "0000 0000",
            isoCountryCode = "HK"
        ),
        PhoneNumberPattern(
            countryName = "+36 Венгрия",
            countryPrefix = "+36",
            pattern = "00 000 0000",
            isoCountryCode = "HU"
        ),
        PhoneNumberPattern(
            countryName = "+354 Исландия",
            countryPrefix = "+354",
            pattern = "000 0000",
            isoCountryCode = "IS"
        ),
        PhoneNumberPattern(
            countryName = "+62 Индонезия",
            countryPrefix = "+62",
            pattern = "0000 0000 0000",
            isoCountryCode = "ID"
        ),
        PhoneNumberPattern(
            countryName = "+98 Иран (Исламская Республика)",
            countryPrefix = "+98",
            pattern = "000 0000 000",
            isoCountryCode = "IR"
        ),
        PhoneNumberPattern(
            countryName = "+964 Ирак",
            countryPrefix = "+964",
            pattern = "000 000 0000",
            isoCountryCode = "IQ"
        ),
        PhoneNumberPattern(
            countryName = "+353 Ирландия",
            countryPrefix = "+353",
            pattern = "00 000 0000",
            isoCountryCode = "IE"
        ),
        PhoneNumberPattern(
            countryName = "+972 Израиль",
            countryPrefix = "+972",
            pattern = "00-000-0000",
            isoCountryCode = "IL"
        ),
        PhoneNumberPattern(
            countryName = "+1876 Ямайка",
            countryPrefix = "+1876",
            pattern = "000-0000",
            isoCountryCode = "JM"
        ),
        PhoneNumberPattern(
            countryName = "+81 Япония",
            countryPrefix = "+81",
            pattern = "00-0000-0000",
            isoCountryCode = "JP"
        ),
        PhoneNumberPattern(
            countryName = "+44 Джерси",
            countryPrefix = "+44",
            pattern = "0000 000 0000",
            isoCountryCode = "JE"
        ),
        PhoneNumberPattern(
            countryName = "+962 Иордания",
            countryPrefix = "+962",
            pattern = "00 000 0000",
            isoCountryCode = "JO"
        ),
        PhoneNumberPattern(
            countryName = "+7 Казахстан",
            countryPrefix = "+7",
            pattern = "000 000 00 00",
            isoCountryCode = "KZ"
        ),
        PhoneNumberPattern(
            countryName = "+254 Кения",
            countryPrefix = "+254",
            pattern = "000 000000",
            isoCountryCode = "KE"
        ),
        PhoneNumberPattern(
            countryName = "+686 Кирибати",
            countryPrefix = "+686",
            pattern = "00 000",
            isoCountryCode = "KI"
        ),
        PhoneNumberPattern(
            countryName = "+850 Корея, КНДР",
            countryPrefix = "+850",
            pattern = "00 000 000",
            isoCountryCode = "KP"
        ),
        PhoneNumberPattern(
            countryName = "+82 Корея, Республика",
            countryPrefix = "+82",
            pattern = "00-000-0000",
            isoCountryCode = "KR"
        ),
        PhoneNumberPattern(
            countryName = "+383 Косово",
            countryPrefix = "+383",
            pattern = "000 000 000",
            isoCountryCode = "XK"
        ),
        PhoneNumberPattern(
            countryName = "+965 Кувейт",
            countryPrefix = "+965",
            pattern = "0000 0000",
            isoCountryCode = "KW"
        ),
        PhoneNumberPattern(
            countryName = "+996 Кыргызстан",
            countryPrefix = "+996",
            pattern = "000 000 000",
            isoCountryCode = "KG"
        ),
        PhoneNumberPattern(
            countryName = "+856 Лаос",
            countryPrefix = "+856",
            pattern = "00 000 000",
            isoCountryCode = "LA"
        ),
        PhoneNumberPattern(
            countryName = "+371 Латвия",
            countryPrefix = "+371",
            pattern = "00 000 000",
            isoCountryCode = "LV"
        ),
        PhoneNumberPattern(
            countryName = "+961 Ливан",
            countryPrefix = "+961",
            pattern = "00 000 000",
            isoCountryCode = "LB"
        ),
        PhoneNumberPattern(
            countryName = "+266 Лесото",
            countryPrefix = "+266",
            pattern = "000 0000",
            isoCountryCode = "LS"
        ),
        PhoneNumberPattern(
            countryName = "+231 Либерия",
            countryPrefix = "+231",
            pattern = "00 000 000",
            isoCountryCode = "LR"
        ),
        PhoneNumberPattern(
            countryName = "+218 Ливия",
            countryPrefix = "+218",
            pattern = "000-0000000",
            isoCountryCode = "LY"
        ),
        PhoneNumberPattern(
            countryName = "+423 Лихтенштейн",
            countryPrefix = "+423",
            pattern = "000 0000",
            isoCountryCode = "LI"
        ),
        PhoneNumberPattern(
            countryName = "+370 Литва",
            countryPrefix = "+370",
            pattern = "(00) 000 0000",
            isoCountryCode = "LT"
        ),
        PhoneNumberPattern(
            countryName = "+352 Люксембург",
            countryPrefix = "+352",
            pattern = "000 000 000",
            isoCountryCode = "LU"
        ),
        PhoneNumberPattern(
            countryName = "+853 Макао",
            countryPrefix = "+853",
            pattern = "0000 000",
            isoCountryCode = "MO"
        ),
        PhoneNumberPattern(
            countryName = "+261 Мадагаскар",
            countryPrefix = "+261",
            pattern = "00 00 000 00",
            isoCountryCode = "MG"
        ),
        PhoneNumberPattern(
            countryName = "+265 Малави",
            countryPrefix = "+265",
            pattern = "000 00 00 00",
            isoCountryCode = "MW"
        ),
        PhoneNumberPattern(
            countryName = "+60 Малайзия",
            countryPrefix = "+60",
            pattern = "00-000 0000",
            isoCountryCode = "MY"
        ),
        PhoneNumberPattern(
            countryName = "+960 Мальдивы",
            countryPrefix = "+960",
            pattern = "000-0000",
            isoCountryCode = "MV"
        ),
        PhoneNumberPattern(
            countryName = "+223 Мали",
            countryPrefix = "+223",
            pattern = "0000 0000",
            isoCountryCode = "ML"
        ),
        PhoneNumberPattern(
            countryName = "+356 Мальта",
            countryPrefix = "+356",
            pattern = "0000 0000",
            isoCountryCode = "MT"
        ),
        PhoneNumberPattern(
            countryName = "+692 Маршалловы Острова",
            countryPrefix = "+692",
            pattern = "000-0000",
            isoCountryCode = "MH"
        ),
        PhoneNumberPattern(
            countryName = "+596 Мартиника",
            countryPrefix = "+596",
            pattern = "0000 0000",
            isoCountryCode = "MQ"
        ),
        PhoneNumberPattern(
            countryName = "+222 Мавритания",
            countryPrefix = "+222",
            pattern = "00 00 00 00",
            isoCountryCode = "MR"
        ),
        PhoneNumberPattern(
            countryName = "+230 Маврикий",
            countryPrefix = "+230",
            pattern = "000 0000",
            isoCountryCode = "MU"
        ),
        PhoneNumberPattern(
            countryName = "+262 Майотта",
            countryPrefix = "+262",
            pattern = "00000 000",
            isoCountryCode = "YT"
        ),
        PhoneNumberPattern(
            countryName = "+52 Мексика",
            countryPrefix = "+52",
            pattern = "00 0000 0000",
            isoCountryCode = "MX"
        ),
        PhoneNumberPattern(
            countryName = "+691 Микронезия, Федеративные Штаты",
            countryPrefix = "+691",
            pattern = "000 0000",
            isoCountryCode = "FM"
        ),
        PhoneNumberPattern(
            countryName = "+373 Молдова, Республика",
            countryPrefix = "+373",
            pattern = "000 000 000",
            isoCountryCode = "MD"
        ),
        PhoneNumberPattern(
            countryName = "+377 Монако",
            countryPrefix = "+377",
            pattern = "0000 0000",
            isoCountryCode = "MC"
        ),
        PhoneNumberPattern(
            countryName = "+976 Монголия",
            countryPrefix = "+976",
            pattern = "00 00 0000",
            isoCountryCode = "MN"
        ),
        PhoneNumberPattern(
            countryName = "+382 Черногория",
            countryPrefix = "+382",
            pattern = "00 000 000",
            isoCountryCode = "ME"
        ),
        PhoneNumberPattern(
            countryName = "+1 Монтсеррат",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "MS"
        ),
        PhoneNumberPattern(
            countryName = "+212 Марокко",
            countryPrefix = "+212",
            pattern = "0000-000000",
            isoCountryCode = "MA"
        ),
        PhoneNumberPattern(
            countryName = "+258 Мозамбик",
            countryPrefix = "+258",
            pattern = "00 000 0000",
            isoCountryCode = "MZ"
        ),
        PhoneNumberPattern(
            countryName = "+95 Мьянма (Бирма)",
            countryPrefix = "+95",
            pattern = "00 000 000",
            isoCountryCode = "MM"
        ),
        PhoneNumberPattern(
            countryName = "+264 Намибия",
            countryPrefix = "+264",
            pattern = "00 000 0000",
            isoCountryCode = "NA"
        ),
        PhoneNumberPattern(
            countryName = "+674 Науру",
            countryPrefix = "+674",
            pattern = "000 0000",
            isoCountryCode = "NR"
        ),
        PhoneNumberPattern(
            countryName = "+977 Непал",
            countryPrefix = "+977",
            pattern = "000-0000000",
            isoCountryCode = "NP"
        ),
        PhoneNumberPattern(
            countryName = "+31 Нидерланды",
            countryPrefix = "+31",
            pattern = "00 000 0000",
            isoCountryCode = "NL"
        ),
        PhoneNumberPattern(
            countryName = "+687 Новая Каледония",
            countryPrefix = "+687",
            pattern = "00 0000",
            isoCountryCode = "NC"
        ),
        PhoneNumberPattern(
            countryName = "+64 Новая Зеландия",
            countryPrefix = "+64",
            pattern = "000 000 0000",
            isoCountryCode = "NZ"
        ),
        PhoneNumberPattern(
            countryName = "+505 Никарагуа",
            countryPrefix = "+505",
            pattern = "0000 0000",
            isoCountryCode = "NI"
        ),
        PhoneNumberPattern(
            countryName = "+227 Нигер",
            countryPrefix = "+227",
            pattern = "00 00 00 00",
            isoCountryCode = "NE"
        ),
        PhoneNumberPattern(
            countryName = "+234 Нигерия",
            countryPrefix = "+234",
            pattern = "000 000 0000",
            isoCountryCode = "NG"
        ),
        PhoneNumberPattern(
            countryName = "+683 Ниуэ",
            countryPrefix = "+683",
            pattern = "0000",
            isoCountryCode = "NU"
        ),
        PhoneNumberPattern(
            countryName = "+672 Остров Норфолк",
            countryPrefix = "+672",
            pattern = "000 000",
            isoCountryCode = "NF"
        ),
        PhoneNumberPattern(
            countryName = "+389 Северная Македония",
            countryPrefix = "+389",
            pattern = "00 000 000",
            isoCountryCode = "MK"
        ),
        PhoneNumberPattern(
            countryName = "+1 Северные Марианские Острова",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "MP"
        ),
        PhoneNumberPattern(
            countryName = "+47 Норвегия",
            countryPrefix = "+47",
            pattern = "000 00 000",
            isoCountryCode = "NO"
        ),
        PhoneNumberPattern(
            countryName = "+968 Оман",
            countryPrefix = "+968",
            pattern = "0000 0000",
            isoCountryCode = "OM"
        ),
        PhoneNumberPattern(
            countryName = "+92 Пакистан",
            countryPrefix = "+92",
            pattern = "000 0000000",
            isoCountryCode = "PK"
        ),
        PhoneNumberPattern(
            countryName = "+680 Палау",
            countryPrefix = "+680",
            pattern = "000 0000",
            isoCountryCode = "PW"
        ),
        PhoneNumberPattern(
            countryName = "+970 Палестинская Территория",
            countryPrefix = "+970",
            pattern = "00 000 0000",
            isoCountryCode = "PS"
        ),
        PhoneNumberPattern(
            countryName = "+507 Панама",
            countryPrefix = "+507",
            pattern = "000 0000",
            isoCountryCode = "PA"
        ),
        PhoneNumberPattern(
            countryName = "+675 Папуа - Новая Гвинея",
            countryPrefix = "+675",
            pattern = "0000 0000",
            isoCountryCode = "PG"
        ),
        PhoneNumberPattern(
            countryName = "+595 Парагвай",
            countryPrefix = "+595",
            pattern = "000 000000",
            isoCountryCode = "PY"
        ),
        PhoneNumberPattern(
            countryName = "+51 Перу",
            countryPrefix = "+51",
            pattern = "000 000000",
            isoCountryCode = "PE"
        ),
        PhoneNumberPattern(
            countryName = "+63 Филиппины",
            countryPrefix = "+63",
            pattern = "0000 000 0000",
            isoCountryCode = "PH"
        ),
        PhoneNumberPattern(
            countryName = "+870 Питкэрн",
            countryPrefix = "+870",
            pattern = "000 000 000",
            isoCountryCode = "PN"
        ),
        PhoneNumberPattern(
            countryName = "+48 Польша",
            countryPrefix = "+48",
            pattern = "000 000 000",
            isoCountryCode = "PL"
        ),
        PhoneNumberPattern(
            countryName = "+351 Португалия",
            countryPrefix = "+351",
            pattern = "000 000 000",
            isoCountryCode = "PT"
        ),
        PhoneNumberPattern(
            countryName = "+1 Пуэрто-Рико",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "PR"
        ),
        PhoneNumberPattern(
            countryName = "+974 Катар",
            countryPrefix = "+974",
            pattern = "0000 0000",
            isoCountryCode = "QA"
        ),
        PhoneNumberPattern(
            countryName = "+262 Реюньон",
            countryPrefix = "+262",
            pattern = "00000 000",
            isoCountryCode = "RE"
        ),
        PhoneNumberPattern(
            countryName = "+40 Румыния",
            countryPrefix = "+40",
            pattern = "000 000 0000",
            isoCountryCode = "RO"
        ),
        PhoneNumberPattern(
            countryName = "+7 Российская Федерация",
            countryPrefix = "+7",
            pattern = "000-000-00-00",
            isoCountryCode = "RU"
        ),
        PhoneNumberPattern(
            countryName = "+250 Руанда",
            countryPrefix = "+250",
            pattern = "0000 0000",
            isoCountryCode = "RW"
        ),
        PhoneNumberPattern(
            countryName = "+1 Сент-Китс и Невис",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "KN"
        ),
        PhoneNumberPattern(
            countryName = "+1 Сент-Люсия",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "LC"
        ),
        PhoneNumberPattern(
            countryName = "+1 Сент-Винсент и Гренадины",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "VC"
        ),
        PhoneNumberPattern(
            countryName = "+685 Самоа",
            countryPrefix = "+685",
            pattern = "00 0000",
            isoCountryCode = "WS"
        ),
        PhoneNumberPattern(
            countryName = "+378 Сан-Марино",
            countryPrefix = "+378",
            pattern = "000 0000",
            isoCountryCode = "SM"
        ),
        PhoneNumberPattern(
            countryName = "+239 Сан-Томе и Принсипи",
            countryPrefix = "+239",
            pattern = "00 0000",
            isoCountryCode = "ST"
        ),
        PhoneNumberPattern(
            countryName = "+966 Саудовская Аравия",
            countryPrefix = "+966",
            pattern = "000 000 0000",
            isoCountryCode = "SA"
        ),
        PhoneNumberPattern(
            countryName = "+221 Сенегал",
            countryPrefix = "+221",
            pattern = "00 000 0000",
            isoCountryCode = "SN"
        ),
        PhoneNumberPattern(
            countryName = "+381 Сербия",
            countryPrefix = "+381",
            pattern = "00 0000 000",
            isoCountryCode = "RS"
        ),
        PhoneNumberPattern(
            countryName = "+248 Сейшельские Острова",
            countryPrefix = "+248",
            pattern = "000 0000",
            isoCountryCode = "SC"
        ),
        PhoneNumberPattern(
            countryName = "+232 Сьерра-Леоне",
            countryPrefix = "+232",
            pattern = "00 000000",
            isoCountryCode = "SL"
        ),
        PhoneNumberPattern(
            countryName = "+65 Сингапур",
            countryPrefix = "+65",
            pattern = "0000 0000",
            isoCountryCode = "SG"
        ),
        PhoneNumberPattern(
            countryName = "+599 Синт-Мартен",
            countryPrefix = "+599",
            pattern = "000-0000",
            isoCountryCode = "SX"
        ),
        PhoneNumberPattern(
            countryName = "+421 Словакия",
            countryPrefix = "+421",
            pattern = "00 000 0000",
            isoCountryCode = "SK"
        ),
        PhoneNumberPattern(
            countryName = "+386 Словения",
            countryPrefix = "+386",
            pattern = "00 000 000",
            isoCountryCode = "SI"
        ),
        PhoneNumberPattern(
            countryName = "+677 Соломоновы Острова",
            countryPrefix = "+677",
            pattern = "00000",
            isoCountryCode = "SB"
        ),
        PhoneNumberPattern(
            countryName = "+252 Сомали",
            countryPrefix = "+252",
            pattern = "00 000 000",
            isoCountryCode = "SO"
        ),
        PhoneNumberPattern(
            countryName = "+27 Южная Африка",
            countryPrefix = "+27",
            pattern = "00 000 0000",
            isoCountryCode = "ZA"
        ),
        PhoneNumberPattern(
            countryName = "+500 Южная Георгия и Южные С.С.",
            countryPrefix = "+500",
            pattern = "00000",
            isoCountryCode = "GS"
        ),
        PhoneNumberPattern(
            countryName = "+211 Южный Судан",
            countryPrefix = "+211",
            pattern = "00 000 0000",
            isoCountryCode = "SS"
        ),
        PhoneNumberPattern(
            countryName = "+34 Испания",
            countryPrefix = "+34",
            pattern = "000 00 00 00",
            isoCountryCode = "ES"
        ),
        PhoneNumberPattern(
            countryName = "+94 Шри-Ланка",
            countryPrefix = "+94",
            pattern = "00 000 0000",
            isoCountryCode = "LK"
        ),
        PhoneNumberPattern(
            countryName = "+290 Остров Святой Елены",
            countryPrefix = "+290",
            pattern = "0000",
            isoCountryCode = "SH"
        ),
        PhoneNumberPattern(
            countryName = "+508 Сен-Пьер и Микелон",
            countryPrefix = "+508",
            pattern = "00 00 00",
            isoCountryCode = "PM"
        ),
        PhoneNumberPattern(
            countryName = "+249 Судан",
            countryPrefix = "+249",
            pattern = "00 000 0000",
            isoCountryCode = "SD"
        ),
        PhoneNumberPattern(
            countryName = "+597 Суринам",
            countryPrefix = "+597",
            pattern = "000-000",
            isoCountryCode = "SR"
        ),
        PhoneNumberPattern(
            countryName = "+47 Шпицберген и Ян-Майен",
            countryPrefix = "+47",
            pattern = "000 00 000",
            isoCountryCode = "SJ"
        ),
        PhoneNumberPattern(
            countryName = "+268 Свазиленд",
            countryPrefix = "+268",
            pattern = "0000 0000",
            isoCountryCode = "SZ"
        ),
        PhoneNumberPattern(
            countryName = "+46 Швеция",
            countryPrefix = "+46",
            pattern = "000 00 00 00",
            isoCountryCode = "SE"
        ),
        PhoneNumberPattern(
            countryName = "+41 Швейцария",
            countryPrefix = "+41",
            pattern = "00 000 00 00",
            isoCountryCode = "CH"
        ),
        PhoneNumberPattern(
            countryName = "+963 Сирия",
            countryPrefix = "+963",
            pattern = "000 000 0000",
            isoCountryCode = "SY"
        ),
        PhoneNumberPattern(
            countryName = "+886 Тайвань",
            countryPrefix = "+886",
            pattern = "000 0000 000",
            isoCountryCode = "TW"
        ),
        PhoneNumberPattern(
            countryName = "+992 Таджикистан",
            countryPrefix = "+992",
            pattern = "00 000 0000",
            isoCountryCode = "TJ"
        ),
        PhoneNumberPattern(
            countryName = "+255 Танзания",
            countryPrefix = "+255",
            pattern = "000 000 000",
            isoCountryCode = "TZ"
        ),
        PhoneNumberPattern(
            countryName = "+66 Таиланд",
            countryPrefix = "+66",
            pattern = "00 000 0000",
            isoCountryCode = "TH"
        ),
        PhoneNumberPattern(
            countryName = "+228 Того",
            countryPrefix = "+228",
            pattern = "00 00 00 00",
            isoCountryCode = "TG"
        ),
        PhoneNumberPattern(
            countryName = "+690 Токелау",
            countryPrefix = "+690",
            pattern = "0000",
            isoCountryCode = "TK"
        ),
        PhoneNumberPattern(
            countryName = "+676 Тонга",
            countryPrefix = "+676",
            pattern = "000 0000",
            isoCountryCode = "TO"
        ),
        PhoneNumberPattern(
            countryName = "+1 Тринидад и Тобаго",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "TT"
        ),
        PhoneNumberPattern(
            countryName = "+216 Тунис",
            countryPrefix = "+216",
            pattern = "00 000 000",
            isoCountryCode = "TN"
        ),
        PhoneNumberPattern(
            countryName = "+90 Турция",
            countryPrefix = "+90",
            pattern = "000 000 0000",
            isoCountryCode = "TR"
        ),
        PhoneNumberPattern(
            countryName = "+993 Туркменистан",
            countryPrefix = "+993",
            pattern = "00 000 000",
            isoCountryCode = "TM"
        ),
        PhoneNumberPattern(
            countryName = "+1 Острова Теркс и Кайкос",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "TC"
        ),
        PhoneNumberPattern(
            countryName = "+688 Тувалу",
            countryPrefix = "+688",
            pattern = "0000",
            isoCountryCode = "TV"
        ),
        PhoneNumberPattern(
            countryName = "+1 Внешние малые острова США",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "UM"
        ),
        PhoneNumberPattern(
            countryName = "+256 Уганда",
            countryPrefix = "+256",
            pattern = "0000 000000",
            isoCountryCode = "UG"
        ),
        PhoneNumberPattern(
            countryName = "+380 Украина",
            countryPrefix = "+380",
            pattern = "000 000 0000",
            isoCountryCode = "UA"
        ),
        PhoneNumberPattern(
            countryName = "+971 Объединенные Арабские Эмираты",
            countryPrefix = "+971",
            pattern = "000 000 0000",
            isoCountryCode = "AE"
        ),
        PhoneNumberPattern(
            countryName = "+598 Уругвай",
            countryPrefix = "+598",
            pattern = "0000 0000",
            isoCountryCode = "UY"
        ),
        PhoneNumberPattern(
            countryName = "+998 Узбекистан",
            countryPrefix = "+998",
            pattern = "00 000 0000",
            isoCountryCode = "UZ"
        ),
        PhoneNumberPattern(
            countryName = "+678 Вануату",
            countryPrefix = "+678",
            pattern = "00000",
            isoCountryCode = "VU"
        ),
        PhoneNumberPattern(
            countryName = "+58 Венесуэла",
            countryPrefix = "+58",
            pattern = "0000-000000",
            isoCountryCode = "VE"
        ),
        PhoneNumberPattern(
            countryName = "+84 Вьетнам",
            countryPrefix = "+84",
            pattern = "000 000 0000",
            isoCountryCode = "VN"
        ),
        PhoneNumberPattern(
            countryName = "+1 Виргинские Острова (Британские)",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "VG"
        ),
        PhoneNumberPattern(
            countryName = "+1 Виргинские Острова (США)",
            countryPrefix = "+1",
            pattern = "(000) 000-0000",
            isoCountryCode = "VI"
        ),
        PhoneNumberPattern(
            countryName = "+681 Уоллис и Футуна",
            countryPrefix = "+681",
            pattern = "00 00 00",
            isoCountryCode = "WF"
        ),
        PhoneNumberPattern(
            countryName = "+212 Западная Сахара",
            countryPrefix = "+212",
            pattern = "000 00 00 00",
            isoCountryCode = "EH"
        ),
        PhoneNumberPattern(
            countryName = "+967 Йемен",
            countryPrefix = "+967",
            pattern = "00 000000",
            isoCountryCode = "YE"
        ),
        PhoneNumberPattern(
            countryName = "+260 Замбия",
            countryPrefix = "+260",
            pattern = "000 000 000",
            isoCountryCode = "ZM"
        ),
        PhoneNumberPattern(
            countryName = "+263 Зимбабве",
            countryPrefix = "+263",
            pattern = "00 000000",
            isoCountryCode = "ZW"
        )
    )
}
