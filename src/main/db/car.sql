-- car.db, the database SplashActivity copies from the assets: the area table (provinces have
-- pid 0, then their cities, then the cities' districts) and the tables of the @Table entities.
-- build/aapt.sh turns this file into target/assets/car.db.
CREATE TABLE db_entity (nid INTEGER PRIMARY KEY, pid INTEGER NOT NULL, name TEXT);
CREATE TABLE CAR_BRANDS (tid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, icon TEXT, pinyin TEXT);
CREATE TABLE searchHistory (dbId INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, searchContent TEXT, searchResult TEXT);
CREATE TABLE searchFindHistory (dbId INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, searchContent TEXT, searchResult TEXT);

INSERT INTO db_entity (nid, pid, name) VALUES
(1, 0, '北京市'), (2, 0, '广东省'), (3, 0, '浙江省'), (4, 0, '上海市'), (5, 0, '四川省'),
(101, 1, '北京市'),
(201, 2, '广州市'), (202, 2, '深圳市'), (203, 2, '佛山市'),
(301, 3, '杭州市'), (302, 3, '宁波市'),
(401, 4, '上海市'),
(501, 5, '成都市'), (502, 5, '绵阳市'),
(10101, 101, '东城区'), (10102, 101, '西城区'), (10103, 101, '朝阳区'), (10104, 101, '海淀区'),
(20101, 201, '天河区'), (20102, 201, '越秀区'), (20103, 201, '番禺区'),
(20201, 202, '福田区'), (20202, 202, '南山区'),
(20301, 203, '禅城区'), (20302, 203, '南海区'),
(30101, 301, '西湖区'), (30102, 301, '滨江区'),
(30201, 302, '海曙区'), (30202, 302, '鄞州区'),
(40101, 401, '黄浦区'), (40102, 401, '浦东新区'),
(50101, 501, '锦江区'), (50102, 501, '武侯区'),
(50201, 502, '涪城区');
