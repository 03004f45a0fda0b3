-- The example for example/run: every function over the columns of a small table, in map or reduce tasks.
ADD JAR target/udf.jar;
CREATE TEMPORARY FUNCTION channelpv AS 'udf.ChannelPv';
CREATE TEMPORARY FUNCTION continuousdate AS 'udf.ContinuousDate';
CREATE TEMPORARY FUNCTION dateformat AS 'udf.DateFormat';
CREATE TEMPORARY FUNCTION playfilter AS 'udf.Filter';
CREATE TEMPORARY FUNCTION findiparea AS 'udf.FindIpArea';
CREATE TEMPORARY FUNCTION intervalcomparator AS 'udf.IntervalComparator';
CREATE TEMPORARY FUNCTION iptransferint AS 'udf.IpTransferInt';
CREATE TEMPORARY FUNCTION isdynrequest AS 'udf.IsDynRequest';
CREATE TEMPORARY FUNCTION isspider AS 'udf.IsSpider';
CREATE TEMPORARY FUNCTION link AS 'udf.Link';
CREATE TEMPORARY FUNCTION officialmac AS 'udf.OfficialMac';
CREATE TEMPORARY FUNCTION pageconcat AS 'udf.PageConcat';
CREATE TEMPORARY FUNCTION pagepossub AS 'udf.PagePosSub';
CREATE TEMPORARY FUNCTION rownumber AS 'udf.RowNumber';
CREATE TEMPORARY FUNCTION urldecode AS 'udf.UrlDecode';

DROP TABLE IF EXISTS t;
CREATE TABLE t (k STRING, ts STRING, ts_end STRING, ip STRING, url STRING, status STRING, agent STRING,
  page STRING, s STRING, refer STRING, flag STRING, mac STRING, pos STRING, enc STRING)
  ROW FORMAT DELIMITED FIELDS TERMINATED BY '\t';
LOAD DATA LOCAL INPATH 'example/rows.txt' OVERWRITE INTO TABLE t;
-- Run every query as a MapReduce job, not in the client.
SET hive.fetch.task.conversion=none;
SET hive.cli.print.header=true;
-- Hive's cost-based optimizer would compute rownumber ahead of its subquery's SORT BY.
SET hive.cbo.enable=false;

SELECT k, page, channelpv(k, ts, page, refer) FROM t;
SELECT ts, dateformat(ts, 'yyyy-MM-dd HH:mm:ss', 'yyyyMMddHH') FROM t;
SELECT ip, findiparea(ip, '20130901'), findiparea(ip, '20130901', 6) FROM t;
SELECT k, ts, intervalcomparator(k, ts, 2, 'www.site.example') FROM t;
SELECT ip, iptransferint(ip, '1') FROM t;
SELECT url, status, isdynrequest(url, status, '-', refer) FROM t;
SELECT agent, isspider(agent, ts) FROM t;
SELECT flag, mac, officialmac(flag, mac) FROM t;
SELECT page, s, pageconcat(page, s, '=', ',') FROM t;
SELECT pos, pagepossub(pos), pagepossub(ts, 'yyyy-MM-dd HH:mm:ss', 'yyyyMMdd') FROM t;
SELECT k, refer, rownumber(k, refer, 0) FROM (SELECT k, refer FROM t DISTRIBUTE BY k SORT BY k, refer) sorted;
SELECT enc, urldecode(enc, 2), urldecode(enc) FROM t;
SELECT k, continuousdate(ts) FROM t GROUP BY k;
SELECT k, playfilter(ts, ts_end) FROM t GROUP BY k;
SELECT k, link(page, status) FROM t GROUP BY k;
